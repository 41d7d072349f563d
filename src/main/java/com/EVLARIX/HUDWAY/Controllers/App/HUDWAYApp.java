package com.EVLARIX.HUDWAY.Controllers.App;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.EVLARIX.HUDWAY.View.UICommon.FakeLocatorView;

import unnamed.AdBanner;
import unnamed.AddressDatabase;
import unnamed.AppEvents;
import unnamed.AuthenticatedUser;
import unnamed.DatabaseHelper;
import unnamed.FacebookSocial;
import unnamed.Locator;
import unnamed.PointManager;
import unnamed.PurchaseManager;
import unnamed.PurchaseManager2;
import unnamed.SessionTracker;
import unnamed.SettingsManager;
import unnamed.SharedHolder;
import unnamed.SocialActionDao;
import unnamed.SocialHelper;
import unnamed.StageManager;
import unnamed.StagePropertyStore;
import unnamed.TelemetryStore;
import unnamed.TrackManager;
import unnamed.TrackPropertyTable;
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
		unnamed.NavigationUnits.setContext(appContext);

		// The database file is copied from the assets on the first start, then opened and updated.
		database = new DatabaseHelper(this, "navigator.db", "Navigator");
		database.copyDatabaseIfMissing();
		database.database = SQLiteDatabase.openDatabase(database.databasePath + database.databaseName, null, SQLiteDatabase.OPEN_READWRITE);
		database.enableForeignKeys();
		SettingsManager.getInstance().database = database.database;
		SettingsManager.getInstance().loadFromDatabase();
		database.applyUpdates();

		// Every store reads and writes through the one helper.
		StageManager.getInstance().database = database;
		TrackManager.getInstance().dbHelper = database;
		TelemetryStore.getInstance().database = database;
		PointManager.getInstance().dbHelper = database;
		TrackPropertyTable.getInstance().setDatabase(database);
		StagePropertyStore.getInstance().setDatabase(database);
		SocialActionDao.setDatabase(database);
		AddressDatabase.helper = database;
		PurchaseManager.getInstance().database = database;
		PurchaseManager2.getInstance().load(this);

		// One Locator serves every location reader; it needs the loaded settings.
		settingsManager = new Locator(this, SettingsManager.getInstance());
		SharedHolder.instance = settingsManager;

		// The logged-in user of the last run is restored from the settings.
		locationHolder = new SocialHelper();
		locationHolder.setUser(AuthenticatedUser.loadFromPreferences());

		appEvents = new AppEvents();
		AdBanner.adUnitId = "standin-banner";
		navigationState = new TravelSessionManager();
		sessionTracker = new SessionTracker();
		facebookSocial = FacebookSocial.getInstance();
		twitterSocial = TwitterSocial.getInstance();
		activityTracker = new VkSocial();
	}
}
