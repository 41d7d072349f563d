package com.EVLARIX.HUDWAY.Controllers.App;

import android.app.Application;
import android.content.Context;

import com.EVLARIX.HUDWAY.View.UICommon.FakeLocatorView;

import unnamed.AppEvents;
import unnamed.DatabaseHelper;
import unnamed.FacebookSocial;
import unnamed.Locator;
import unnamed.SessionTracker;
import unnamed.SocialHelper;
import unnamed.TravelSessionManager;
import unnamed.TwitterSocial;
import unnamed.VkSocial;

/**
 * The application: makes the shared objects that the pages reach through these statics.
 * Each object has one field; callers use these names.
 */
public class HUDWAYApp extends Application {

	public static HUDWAYApp instance;
	public static Context appContext;
	public static DatabaseHelper database;
	public static Locator settingsManager;
	public static SocialHelper locationHolder;
	public static AppEvents appEvents;
	public static TravelSessionManager navigationState;
	public static SessionTracker sessionTracker;
	public static FacebookSocial facebookSocial;
	public static TwitterSocial twitterSocial;
	public static VkSocial activityTracker;
	public static FakeLocatorView fakeLocatorView;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
	}
}
