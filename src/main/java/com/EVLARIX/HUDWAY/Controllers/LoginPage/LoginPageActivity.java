/*
 * Pre-fills email and password from SettingsManager, then signs in in one of three ways. Email and
 * password go through an AccountForm. Facebook or Twitter either lay a UISocialLoginView over the
 * page when that network has no session yet, or go straight on when it does. Skipping signs in as
 * a FreeUserState. Every authenticating path ends in finishLogin, which installs a cancel listener
 * and calls authenticate. enterApp stores the user on HUDWAYApp.locationHolder, persists it and
 * schedules a delayed task. refreshContent and saveState switch appEvents.loginVisibility, and
 * releaseResources decides whether a purchase sync runs before the restore prompt.
 */
package com.EVLARIX.HUDWAY.Controllers.LoginPage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.Common.ModalPageActivity;
import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UISocial.UISocialLoginView;

import unnamed.ActivityObserver;
import unnamed.ServiceError;
import unnamed.AuthenticatedUser;
import unnamed.AccountForm;
import unnamed.FreeUserState;
import unnamed.FacebookConnector;
import unnamed.SavePurchasesRequest;
import unnamed.TwitterService;
import unnamed.BooleanCallback;
import unnamed.SettingsManager;
import unnamed.FacebookSocial;
import unnamed.ResultWithCodeListener;
import unnamed.TwitterSocial;
import unnamed.SessionTracker;
import unnamed.PurchaseManager2;
import unnamed.ResultNotEmptyListener;
import unnamed.LoginFieldClickListener;
import unnamed.LoginTabCallback;
import unnamed.LoginCancelListener;
import unnamed.LoginFieldFocusListener;
import unnamed.PasswordFieldClickListener;
import unnamed.PasswordFieldFocusListener;
import unnamed.LoginEditorActionListener;
import unnamed.RestorePurchasesPrompt;
import unnamed.LoginSaveCancelListener;
import unnamed.LoginRequestCallback;
import unnamed.LoginPageMainThreadTask;

public class LoginPageActivity extends ModalPageActivity implements ResultWithCodeListener
{

// вью и ее содержимое

private String savedEmail;
/**
 * Email and password views are bound in refreshContent; their layouts are exposed through the
 * static getters.
 */
private LinearLayout emailLayout;
private EditText emailEdit;

private String savedPassword;
private LinearLayout passwordLayout;
private EditText passwordEdit;

private UISocialLoginView socialLoginView;

private RelativeLayout mainLayout;

// для модели
private AccountForm loginForm;

/**
 * Static accessors that take the activity and expose its private layouts and social view.
 */
public static LinearLayout getEmailLayout (LoginPageActivity incoming) {	return incoming.emailLayout; }

public static LinearLayout getPasswordLayout (LoginPageActivity incoming) {	return incoming.passwordLayout; }

public static UISocialLoginView getSocialLoginView (LoginPageActivity incoming) {	return incoming.socialLoginView; }

public static RelativeLayout getMainLayout (LoginPageActivity incoming) {	return incoming.mainLayout; }

/**
 * These static forwards let code outside the class run the private enterApp and the social finish
 * flows.
 */
public static void enterAppWith (LoginPageActivity incoming, AuthenticatedUser profileData) {	incoming.enterApp(profileData); }

public static void startFacebookFlow (LoginPageActivity incoming) {	incoming.startFacebookFlow(); }

public static void startTwitterFlow (LoginPageActivity incoming) {	incoming.startTwitterFlow(); }


@Override
public void setupActionBar (View rootView)
{
}

@Override
public final void loadContent(Bundle savedInstanceState)
{
	// The saved values fill both the form here and the two fields in refreshContent, so the login
	// button works without retyping.
	this.savedEmail = SettingsManager.getInstance().getString("user_email");

	this.savedPassword = SettingsManager.getInstance().getString("user_password");

	this.loginForm = new AccountForm();

	this.loginForm.setEmail(this.savedEmail);

	this.loginForm.setPassword(this.savedPassword);
}

@Override
protected void onStart()
{
	super.onStart();

	// The session tracker is told of the start before the login screen is logged.
	HUDWAYApp.sessionTracker.activityStart(this);

	HUDWAYApp.sessionTracker.analytics.logScreen("login");
}

// возвращаем содержимое и обновленные (возможно) данные
@Override
public final void refreshContent()
{
	// Set to true on every refresh; saveState sets it back to false and also notifies observers,
	// which this line does not do.
	HUDWAYApp.appEvents.loginVisibility.setValue(true);

	this.mainLayout = (RelativeLayout) this.findViewById(R.id.sign_in_activity_main_layout);

	this.emailLayout = (LinearLayout) this.findViewById(R.id.sign_in_activity_login_layout);
	this.emailEdit = (EditText) this.findViewById(R.id.sign_in_activity_login);
	// Both fields receive the saved values and their own click and focus listeners. Only the
	// password field has an editor-action listener, so the keyboard action key submits from there.
	this.emailEdit.setText(this.savedEmail);
	this.emailEdit.setSelected(false);
	this.emailEdit.setOnClickListener(new LoginFieldClickListener(this));
	this.emailEdit.setOnFocusChangeListener(new LoginFieldFocusListener(this));

	this.passwordLayout = (LinearLayout) this.findViewById(R.id.sign_in_activity_password_layout);
	this.passwordEdit = (EditText) this.findViewById(R.id.sign_in_activity_password);
	this.passwordEdit.setText(this.savedPassword);
	this.passwordEdit.setSelected(false);
	this.passwordEdit.setOnClickListener(new PasswordFieldClickListener(this));
	this.passwordEdit.setOnFocusChangeListener(new PasswordFieldFocusListener(this));
	this.passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(this));

	// Any lock overlay is hidden once the views are bound.
	this.pageState.hide();
}

@Override
public final void saveState()
{
	HUDWAYApp.appEvents.loginVisibility.setValue(false);

	HUDWAYApp.appEvents.loginVisibility.notifyObservers ();
}

@Override
protected void onStop()
{
	super.onStop();

	SessionTracker observerReference = HUDWAYApp.sessionTracker;
	ActivityObserver.activityStop(this);
}

@Override
public final void releaseResources()
{

	// Only a signed-in, non-free user with an empty product list starts SavePurchasesRequest. In
	// every other case the restore prompt is called directly with false.
	PurchaseManager2 manager = PurchaseManager2.getInstance();
	BooleanCallback restoreCallback = new RestorePurchasesPrompt(this);

	// синхронизируем покупки только для авторизованного пользователя
	if (HUDWAYApp.locationHolder.user != null && !(HUDWAYApp.locationHolder.user instanceof FreeUserState))
	{
		if (manager.billing.products.size() == 0)
		{
			// The sync result goes to ResultNotEmptyListener, which holds the purchase manager and
			// the restore prompt.
			SavePurchasesRequest syncTask = SavePurchasesRequest.create(manager.billing.products, HUDWAYApp.locationHolder.user);
			syncTask.setListener(new ResultNotEmptyListener(manager, restoreCallback));
			syncTask.start5();
		}
		else
		{
			restoreCallback.onResult(false);
		}
	}
	else
	{
		restoreCallback.onResult(false);
	}

}

@Override
public void onBackPressed()
{
	// Back acts like the skip button and enters the app as a free user.
	this.skipAction(null);
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent)
{
	// A RESULT_OK from the registration chain closes the login page; the request code is not
	// checked.
	if (resultCode == RESULT_OK) {

		this.finish();

	}
}

// рабочий методы

// вход в приложение с данным пользователем
private void finishLogin (AuthenticatedUser consideredProfileData)
{

	// The cancel listener is installed before authenticate starts, so a cancel during the request
	// already has the profile it needs.
	LoginPageActivity.this.pageState.setOnCancelListener(new LoginSaveCancelListener(this, consideredProfileData));

	consideredProfileData.authenticate(new LoginRequestCallback(this));
}

private void enterApp(AuthenticatedUser authenticatedUser)
{

	// The user is set on the shared holder and saved to preferences before the delayed task is
	// scheduled, so both are already done when it runs.
	HUDWAYApp.locationHolder.setUser(authenticatedUser);

	AuthenticatedUser.saveToPreferences(authenticatedUser);

	// задержка в 1 сек.
	new LoginPageMainThreadTask(this).scheduleOnce(1000);

}

//авторизация по соцсетям

private void startSocialLogin (int index)
{
	// Index 0 opens Facebook and index 1 opens Twitter. The view is sized to mainLayout's current
	// dimensions, so it needs the layout bound and measured. The result goes to LoginTabCallback
	// and cancellation to LoginCancelListener.
	this.pageState.showWithoutMessage();

	this.socialLoginView = new UISocialLoginView(this, index);

	this.mainLayout.addView(this.socialLoginView, this.mainLayout.getWidth(), this.mainLayout.getHeight());

	this.socialLoginView.startLogin(new LoginTabCallback(this));

	this.socialLoginView.setDelegate(new LoginCancelListener (this));
}

private void startTwitterFlow ()
{
	// Used once Twitter already has a session: a new TwitterService goes straight to finishLogin.
	finishLogin(new TwitterService ());
}

private void startFacebookFlow ()
{
	// Used once Facebook already has a session: a new FacebookConnector goes straight to
	// finishLogin.
	finishLogin(new FacebookConnector ());

}

// события

//вход в HUDWAY

public void loginInHudwayAction(View v)
{
	Log.i("Action", "login in hudway action");

	HUDWAYApp.sessionTracker.analytics.logEvent("login_cloud");

	// Задание модели
	this.loginForm.setEmail(this.emailEdit.getText().toString());
	// The form takes the values now in the fields, replacing the saved ones loaded in loadContent.
	this.loginForm.setPassword(this.passwordEdit.getText().toString());

	this.passwordLayout.setSelected(false);

	// сбрасываем с нас клавиатуру
	LoginPageActivity.this.mainLayout.requestFocus();
	// mainLayout takes focus first, and the keyboard is then hidden using the window token of
	// whatever view holds focus.
	InputMethodManager imm = (InputMethodManager) LoginPageActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
	imm.hideSoftInputFromWindow (LoginPageActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	// The page stays locked with a message until LoginRequestCallback or the cancel listener
	// responds.
	this.pageState.showMessageResource(R.string.LoginController_lock_alert_enter_in_remote_service);

	finishLogin(this.loginForm);

}

//авторизация по фейсбуку

public void loginInFacebookAction(View v)
{
	Log.i("Action", "login in facebook action");

	HUDWAYApp.sessionTracker.analytics.logEvent("login_facebook");

	FacebookSocial facebookSocial = HUDWAYApp.facebookSocial;

	// With no Facebook session the social view opens; with one, the Facebook flow authenticates at
	// once.
	if (FacebookSocial.isLoggedIn() == false)
	{
		this.startSocialLogin(0);
	}
	else {

		this.startFacebookFlow();
	}
}

public void loginInTwitterAction(View v)
{
	Log.i("Action", "login in twitter action");

	HUDWAYApp.sessionTracker.analytics.logEvent("login_twitter");

	TwitterSocial twitterSocial = HUDWAYApp.twitterSocial;

	// Twitter follows the same rule as Facebook, using social view index 1.
	if (TwitterSocial.isLoggedIn() == false)
	{
		this.startSocialLogin(1);
	}
	else {

		this.startTwitterFlow();
	}
}


// вход без авторизации

public void skipAction(View v)
{
	Log.d("Action", "login skip action");

	HUDWAYApp.sessionTracker.analytics.logEvent("try_application");

	// A FreeUserState enters the app without any authentication request.
	FreeUserState dumbUser = new FreeUserState();

	this.pageState.showWithoutMessage();
	enterApp (dumbUser);
	// enterApp only schedules its delayed task, so the lock shown just above is hidden again
	// straight away.
	this.pageState.hide();

}

//регистрация

public void registrationAction(View view)
{
	Log.i("Action", "registration action");

	HUDWAYApp.sessionTracker.analytics.logEvent("registration");

	// A RESULT_OK from registration arrives in onActivityResult and closes this page.
	Intent completeRegistrationIntent = new Intent(this, CreateAccountPageActivity.class);
	this.startActivityForResult(completeRegistrationIntent, 0);

}


//восстановление пароля

public void recoveryPasswordAction(View view)
{
	Log.i("Action", "recovery password action");

	// Password recovery opens in an external app through an ACTION_VIEW intent built from the
	// string resource URL.
	String rulesHref = this.getString(R.string.LoginController_hudway_recovery_password_url);

	Intent browserOutsideApp = new Intent (Intent.ACTION_VIEW, Uri.parse (rulesHref));

	this.startActivity(browserOutsideApp);

}

@Override
public final void onResultWithCode(int code, ServiceError error)
{
}

}
