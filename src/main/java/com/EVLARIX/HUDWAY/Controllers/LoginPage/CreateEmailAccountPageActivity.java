/*
 * Collects an email, a password and its confirmation, each typed in a small AlertDialog, and shows
 * them in three labels. Static setters and dialog getters let code outside the class update those
 * labels and reach the open dialogs. registerMailAction copies the labels and a derived nickname
 * into the AccountForm built in loadContent, adds a default avatar and starts
 * authenticateInBackground. startCompleteRegistration then passes the user to
 * CompleteRegistrationPageActivity. When that page returns RESULT_OK, this page finishes with
 * RESULT_OK too.
 */
package com.EVLARIX.HUDWAY.Controllers.LoginPage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.EVLARIX.HUDWAY.Controllers.Common.ModalPageActivity;
import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UICommon.CustomTextView;

import unnamed.AuthenticatedUser;
import unnamed.AccountForm;
import unnamed.UserProperty;
import unnamed.CreateEmailAccountResultCallback;
import unnamed.EmailDialogConfirmListener;
import unnamed.EmailDialogDismissListener;
import unnamed.EmailRegistrationCancelListener;
import unnamed.EmailEditorActionListener;
import unnamed.EmailDialogAcceptListener;
import unnamed.EmailDialogCancelListener;
import unnamed.PasswordEditorActionListener;
import unnamed.PasswordDialogConfirmListener;
import unnamed.PasswordDialogCancelListener;
import unnamed.ConfirmEditorActionListener;

public class CreateEmailAccountPageActivity extends ModalPageActivity
{

/**
 * Created once in loadContent. Each registration attempt overwrites its name, email, password and
 * confirmation properties, so a retry reuses the same form.
 */
private AccountForm accountForm;

/**
 * These labels hold the values the user entered, and registerMailAction reads them rather than the
 * dialog fields.
 */
private CustomTextView loginText;
private CustomTextView passwordText;
private CustomTextView confirmPasswordText;

/**
 * Each dialog is stored when created so that getLoginDialog, getPasswordDialog and
 * getConfirmPasswordDialog can return it.
 */
private AlertDialog loginDialog;
private AlertDialog passwordDialog;
private AlertDialog confirmPasswordDialog;

public static AccountForm getAccountForm (CreateEmailAccountPageActivity incoming) {	return incoming.accountForm; }

/**
 * The static profile is set before the page starts because CompleteRegistrationPageActivity reads
 * it in loadContent.
 */
public static void startCompleteRegistration (CreateEmailAccountPageActivity incoming, AuthenticatedUser profileData)
{
	CompleteRegistrationPageActivity.setProfileData(profileData);
	Intent completeRegistrationIntent = new Intent(incoming, CompleteRegistrationPageActivity.class);
	incoming.startActivityForResult(completeRegistrationIntent, 0);
}

/**
 * These setters write straight to the labels, so they require refreshContent to have bound the
 * views first.
 */
public static void setLoginText (CreateEmailAccountPageActivity incoming, String value) {	incoming.loginText.setText(value); }

public static AlertDialog getLoginDialog (CreateEmailAccountPageActivity incoming) {	return incoming.loginDialog; }

public static void setPasswordText (CreateEmailAccountPageActivity incoming, String value) {	incoming.passwordText.setText(value); }

public static AlertDialog getPasswordDialog (CreateEmailAccountPageActivity incoming) {	return incoming.passwordDialog; }

public static void setConfirmPasswordText (CreateEmailAccountPageActivity incoming, String value) {	incoming.confirmPasswordText.setText(value); }

public static AlertDialog getConfirmPasswordDialog (CreateEmailAccountPageActivity incoming) {	return incoming.confirmPasswordDialog; }

@Override
public void setupActionBar (View rootView)
{
}

@Override
public final void loadContent(Bundle savedInstanceState)
{

	// The registration form starts empty; the first attempt fills it from the labels.
	this.accountForm = new AccountForm();

}

@Override
public final void refreshContent()
{

	this.loginText = (CustomTextView) this.findViewById(R.id.login_textview);
	this.passwordText = (CustomTextView) this.findViewById(R.id.password_textview);
	this.confirmPasswordText = (CustomTextView) this.findViewById(R.id.confirm_password_textview);

}

@Override
public final void saveState()
{
}

@Override
public final void releaseResources()
{

}

/**
 * Back finishes the page without setting a result, so the launching page receives no RESULT_OK and
 * stays open.
 */
@Override
public void onBackPressed ()
{
	Log.i("Action", "user press back");
	this.finish();
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent)
{
	// Only success matters here; the request code is ignored.
	if (resultCode == RESULT_OK)
	{
		setResult(RESULT_OK);
		this.finish();
	}
}

public void showRulesAction(View v)
{
	Log.i("Action", "user wants show terms of service");

	// The terms page opens in an external app through an ACTION_VIEW intent.
	String rulesHref = this.getString(R.string.LoginController_hudway_terms_of_service_url);

	Intent browserOutsideApp = new Intent (Intent.ACTION_VIEW);
	browserOutsideApp.setData(Uri.parse (rulesHref));
	this.startActivity(browserOutsideApp);

}

// закрыть
public void backAction(View v)
{
	Log.i("Action", "user tap back");
	this.finish();
}

// пользователь нажал на регистрацию
public void registerMailAction(View v)
{
	Log.i("Action", "user registration action");

	// Locks the page with a message until the background registration reports back or is
	// cancelled.
	this.pageState.showMessageResource(R.string.LoginController_lock_alert_registration);

	// свойства формы: 0 - имя, 5 - почта, 6 - пароль, 7 - повтор пароля
	int atIndex = this.loginText.getText().toString().indexOf("@");
	// The nickname is the text before the first '@'. If '@' sits at index 4, the first four
	// characters become the name; text that starts with '@' or has none gives an empty name.
	if (atIndex > 0)
	{
		String nickName = this.loginText.getText().toString().substring(0, atIndex);
		((UserProperty) this.accountForm.getProperties().getProperty(0)).value = nickName;
	}
	else
		{
			((UserProperty) this.accountForm.getProperties().getProperty(0)).value = "";
		}

	((UserProperty) this.accountForm.getProperties().getProperty(5)).value = this.loginText.getText().toString();
	((UserProperty) this.accountForm.getProperties().getProperty(6)).value = this.passwordText.getText().toString();
	((UserProperty) this.accountForm.getProperties().getProperty(7)).value = this.confirmPasswordText.getText().toString();




	// устанавливаем аватар пользователю
	Bitmap avatarBitmap = BitmapFactory.decodeResource(this.getResources(),
			R.drawable.gidme_user_icon);

	// The same bundled icon becomes the avatar of every email account.
	accountForm.setAvatar(avatarBitmap);

	// The result goes to CreateEmailAccountResultCallback, and the cancel listener is installed
	// only after the request has started.
	this.accountForm.authenticateInBackground(new CreateEmailAccountResultCallback (CreateEmailAccountPageActivity.this));

	// устанавливаем инфу о фоновой задаче
	this.pageState.setOnCancelListener(new EmailRegistrationCancelListener(this));
}

//регистрация по email - ввод

public void enterLoginAction(View v)
{
	Log.i("Action", "select email action");

	// The login dialog starts with the current label text, uses an email keyboard without
	// suggestions, and selects everything on focus so typing replaces the old value.
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(R.string.Propertys_propertyPlaceholderUserPropTypeEmail);

	final EditText input = new EditText(this);
	input.setText(CreateEmailAccountPageActivity.this.loginText.getText());
	input.setSingleLine();
	input.setSelectAllOnFocus(true);
	input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
	// The editor-action listener and the OK listener both receive the input field, while cancel
	// receives only the activity.
	input.setOnEditorActionListener(new EmailEditorActionListener(this, input));

	input.setLayoutParams((new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)));

	builder.setView(input);

	builder.setPositiveButton(R.string.Alerts_ok_alert_button, new EmailDialogAcceptListener(this, input));
	builder.setNegativeButton(R.string.Alerts_cancel_alert_button, new EmailDialogCancelListener(this));

	this.loginDialog = builder.create();
	// The window exists only after create(). Clearing the two flags lets the dialog take keyboard
	// focus, and the visible soft-input state shows the keyboard as the dialog opens.
	CreateEmailAccountPageActivity.this.loginDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	CreateEmailAccountPageActivity.this.loginDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	CreateEmailAccountPageActivity.this.loginDialog.show();

}

// регистрация по email - пароль
public void enterPasswordAction(View v)
{
	Log.i("Action", "select password action");

	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(R.string.Propertys_propertyPlaceholderUserPropTypePassword);

	// Unlike the login dialog, this field starts empty every time, so reopening it means typing
	// the whole password again; the password variation masks what is typed.
	final EditText input = new EditText(this);
	input.setSingleLine();
	input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	input.setOnEditorActionListener(new PasswordEditorActionListener(this, input));

	input.setLayoutParams((new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)));

	builder.setView(input);

	// The OK listener gets the input field, and the cancel listener gets only the activity.
	builder.setPositiveButton(R.string.Alerts_ok_alert_button, new PasswordDialogConfirmListener(this, input));
	builder.setNegativeButton(R.string.Alerts_cancel_alert_button, new PasswordDialogCancelListener(this));

	// The window flags are changed after create() and before show(), in the same order as the
	// login dialog.
	this.passwordDialog = builder.create();
	CreateEmailAccountPageActivity.this.passwordDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	CreateEmailAccountPageActivity.this.passwordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	CreateEmailAccountPageActivity.this.passwordDialog.show();

}

// регистрация по email - подтвержение пароля
public void confirmPasswordAction(View v)
{
	Log.i("Action", "select confirm password action");

	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(R.string.Propertys_propertyPlaceholderUserPropTypePasswordRepeat);

	// The confirmation field is built the same way as the password field and also starts empty.
	final EditText input = new EditText(this);
	input.setSingleLine();
	input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	input.setOnEditorActionListener(new ConfirmEditorActionListener(this, input));

	input.setLayoutParams((new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)));

	builder.setView(input);

	// This dialog uses the EmailDialogConfirmListener and EmailDialogDismissListener pair, which
	// no other dialog here uses.
	builder.setPositiveButton(R.string.Alerts_ok_alert_button, new EmailDialogConfirmListener(this, input));
	builder.setNegativeButton(R.string.Alerts_cancel_alert_button, new EmailDialogDismissListener(this));

	// Stored so that getConfirmPasswordDialog can return it to outside code.
	this.confirmPasswordDialog  = builder.create();
	CreateEmailAccountPageActivity.this.confirmPasswordDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	CreateEmailAccountPageActivity.this.confirmPasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	CreateEmailAccountPageActivity.this.confirmPasswordDialog.show();

}

}
