/*
 * Offers a choice of registration method. Email opens CreateEmailAccountPageActivity, while
 * Facebook (index 0) and Twitter (index 1) lay a UISocialLoginView over the page.
 * startCompleteRegistration hands the resulting user to CompleteRegistrationPageActivity. When any
 * child page returns RESULT_OK, this page also finishes with RESULT_OK, so success passes back up
 * to the login page.
 */
package com.EVLARIX.HUDWAY.Controllers.LoginPage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.EVLARIX.HUDWAY.Controllers.Common.ModalPageActivity;
import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UISocial.UISocialLoginView;

import unnamed.AuthenticatedUser;
import unnamed.SettingsManager;
import unnamed.CreateAccountResultCallback;
import unnamed.CreateAccountCancelListener;

public class CreateAccountPageActivity extends ModalPageActivity
{

private UISocialLoginView socialLoginView;

private RelativeLayout mainLayout;

/**
 * Static accessors that let code outside the class reach the private social view and layout.
 */
public static UISocialLoginView getSocialLoginView (CreateAccountPageActivity incoming) {	return incoming.socialLoginView; }

/**
 * The static profile is set before startActivityForResult because the completion page reads it in
 * loadContent.
 */
public static void startCompleteRegistration (CreateAccountPageActivity incoming, AuthenticatedUser profileData)
{
	CompleteRegistrationPageActivity.setProfileData(profileData);
	Intent completeRegistrationIntent = new Intent(incoming, CompleteRegistrationPageActivity.class);
	incoming.startActivityForResult(completeRegistrationIntent, 0);
}

public static RelativeLayout getMainLayout (CreateAccountPageActivity incoming) {	return incoming.mainLayout; }

@Override
public void setupActionBar (View rootView)
{
}

@Override
public final void loadContent(Bundle savedInstanceState)
{

}

@Override
public final void refreshContent()
{
	// startSocialLogin needs this layout, so that method can only work after refreshContent has
	// run.
	this.mainLayout = (RelativeLayout) this.findViewById(R.id.sign_in_activity_main_layout);
}

@Override
public final void saveState()
{

}

@Override
public final void releaseResources()
{

}

@Override
public void onBackPressed()
{
	this.finish();
}

/**
 * The request code is not checked, so RESULT_OK from either child closes this page with RESULT_OK;
 * a child that was cancelled leaves this page open.
 */
@Override
public void onActivityResult(int requestCode, int resultCode, Intent intent)
{
	// если возвращается положительный результат - значит пользователь зарегистрировался
	if (resultCode == RESULT_OK)
	{
		// закрываем для него эту активность
		setResult(RESULT_OK);

		this.finish();

	}

}

// события

public void showRulesAction(View v)
{
	Log.i("Action", "user wants show terms of service");

	// The terms page opens in an external app through an ACTION_VIEW intent built from the string
	// resource URL.
	String rulesHref = this.getString(R.string.LoginController_hudway_terms_of_service_url);

	Intent browserOutsideApp = new Intent (Intent.ACTION_VIEW);
	browserOutsideApp.setData(Uri.parse (rulesHref));
	this.startActivity(browserOutsideApp);

}


// закрыть
public void backAction(View v)
{
	this.finish();
}

// регистрация по почте
public void registerMailAction(View v)
{
	Log.i("Action", "select registration by email");

	Intent completeRegistrationIntent = new Intent(this, CreateEmailAccountPageActivity.class);
	// A RESULT_OK from the email page comes back to onActivityResult and closes this page as well.
	this.startActivityForResult(completeRegistrationIntent, 0);
}

// регистрация через Facebook
public void registerFacebookAction(View v)
{
	Log.i("Action", "select registration by facebook");
	// Clears the stored Facebook token before a fresh sign-up, then opens the social view with
	// index 0.
	SettingsManager.getInstance().setString("SettingsFacebookToken", "");
	this.startSocialLogin(0);
}

// регистрация Twitter
public void registerTwitterAction(View v)
{
	Log.i("Action", "select registration by twitter");
	// Twitter needs both its token and its secret cleared before the social view opens with index
	// 1.
	SettingsManager.getInstance().setString("SettingsTwetterToken", "");
	SettingsManager.getInstance().setString("SettingsTwetterSecret", "");
	this.startSocialLogin(1);
}

/**
 * The lock message appears first. The social view is added at mainLayout's current width and
 * height so it covers the page, which means the layout must already have been measured. A
 * CreateAccountResultCallback receives the result, and a CreateAccountCancelListener is set as the
 * delegate.
 */
private void startSocialLogin(int index)
{
	this.pageState.showMessageResource(R.string.LoginController_lock_alert_registration);

	this.socialLoginView = new UISocialLoginView(this, index);
	this.mainLayout.addView(socialLoginView, this.mainLayout.getWidth(), this.mainLayout.getHeight());
	this.socialLoginView.startLogin(new CreateAccountResultCallback(this));
	this.socialLoginView.setDelegate(new CreateAccountCancelListener (this));
}

}
