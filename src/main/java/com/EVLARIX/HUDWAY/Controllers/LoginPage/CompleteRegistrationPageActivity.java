/*
 * Completes a new account. The launching page first stores an AuthenticatedUser through
 * setProfileData. loadContent then persists that user and requests its server info, and the page
 * lets the user set a display name and an optional avatar. addAvatarAction and onActivityResult
 * form a pair joined by request code 99999: the first opens an image picker and the second decodes
 * the chosen image, stores it on the profile and shows a circular copy. doneAction sends name,
 * avatar and email through UserEditTask. finishWithSuccess returns RESULT_OK, which both creating
 * pages pass on by finishing with RESULT_OK themselves.
 */
package com.EVLARIX.HUDWAY.Controllers.LoginPage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.Common.ModalPageActivity;
import com.EVLARIX.HUDWAY.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.SettingsRowAdapter;
import unnamed.AuthenticatedUser;
import unnamed.UserProfile;
import unnamed.UserEditTask;
import unnamed.UserGetInfoTask;
import unnamed.UserProperty;
import unnamed.RegistrationCompleteCallback;
import unnamed.EditNameClickListener;
import unnamed.RegistrationResultCallback;
import unnamed.SaveUserInfoCancelListener;
import unnamed.NameEditorActionListener;
import unnamed.NameDialogConfirmListener;
import unnamed.NameDialogCancelListener;

public class CompleteRegistrationPageActivity extends ModalPageActivity
{

/**
 * Created in loadContent and attached to paramsListView in refreshContent, so it must exist before
 * refreshContent runs.
 */
private SettingsRowAdapter paramsAdapter;

private ListView paramsListView;

private ImageView avatarImage;
private ImageView avatarRemoveImage;



private TextView usernameText;
private TextView addImageButton;

private View usernameLine;

private AlertDialog nameDialog;

/**
 * Static so the launching page can hand over the user before this activity exists. loadContent,
 * onActivityResult and doneAction all dereference it, so setProfileData must be called before the
 * page starts.
 */
private static AuthenticatedUser profileData;



public static void setProfileData (AuthenticatedUser profileData)
{
	CompleteRegistrationPageActivity.profileData = profileData;
}

/**
 * These static accessors take the activity as an argument and give code outside the class access
 * to its private views, dialog and adapter.
 */
public static ImageView getAvatarImage (CompleteRegistrationPageActivity incoming) {	return incoming.avatarImage; }

public static AlertDialog getNameDialog (CompleteRegistrationPageActivity incoming) {	return incoming.nameDialog; }

public static AlertDialog clearNameDialog (CompleteRegistrationPageActivity incoming, AlertDialog value) {	incoming.nameDialog = null; return null; }

public static AuthenticatedUser getProfileData () {	return profileData; }

public static TextView getUsernameText (CompleteRegistrationPageActivity incoming) {	return incoming.usernameText; }

public static View getUsernameLine (CompleteRegistrationPageActivity incoming) {	return incoming.usernameLine; }


public static SettingsRowAdapter getParamsAdapter (CompleteRegistrationPageActivity incoming) {	return incoming.paramsAdapter; }

/**
 * The activity argument is not used; the call only forwards the bitmap to the private circular
 * crop.
 */
public static Bitmap cropAvatar (CompleteRegistrationPageActivity incoming, Bitmap input) {	return CompleteRegistrationPageActivity.cropToCircle(input); }

/**
 * RESULT_OK is set before finish so the launching page receives it in onActivityResult.
 */
public static void finishWithSuccess (CompleteRegistrationPageActivity incoming)
{
	incoming.setResult(RESULT_OK);
	incoming.finish();
}


@Override
public void setupActionBar (View rootView)
{
	// нет actionBar
}

@Override
public final void loadContent (Bundle savedInstanceState)
{
	paramsAdapter = new SettingsRowAdapter(this, R.layout.completeregistration_row);

	// The user is saved to preferences before the info request starts, so a stored copy exists
	// whatever the request later returns.
	AuthenticatedUser.saveToPreferences(CompleteRegistrationPageActivity.profileData);

	// Locks the page without a message while UserGetInfoTask runs; its result goes to a
	// RegistrationCompleteCallback that holds this activity.
	pageState.showWithoutMessage();
	final UserGetInfoTask getInfo = new UserGetInfoTask(CompleteRegistrationPageActivity.profileData.getServerId(), CompleteRegistrationPageActivity.profileData);
	getInfo.setListener(new RegistrationCompleteCallback(CompleteRegistrationPageActivity.this));
	getInfo.start5();

}

@Override
public final void refreshContent ()
{
	// Views are looked up again on every refresh, and the list receives the adapter built in
	// loadContent.
	this.paramsListView = (ListView) this.findViewById(R.id.user_params_listview);

	this.paramsListView.setAdapter(this.paramsAdapter);

	this.usernameText = (TextView) this.findViewById(R.id.userpage_username_edittext);
	this.usernameText.setOnClickListener(new EditNameClickListener (this));

	this.avatarImage = (ImageView) this.findViewById(R.id.avatar_image);
	this.avatarRemoveImage = (ImageView) this.findViewById(R.id.avatar_remove_image);

	this.addImageButton = (TextView) this.findViewById(R.id.userpage_add_image_button);

	this.usernameLine = this.findViewById(R.id.username_line);

}

@Override
public final void saveState ()
{

}

@Override
public final void releaseResources ()
{
	// Kept while the page is only recreated, as on rotation: loadContent reads it again.
	if (this.isFinishing())
		CompleteRegistrationPageActivity.profileData = null;

}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent)
{
	// The request code has to match the one sent by addAvatarAction. A cancelled pick arrives with
	// a result other than RESULT_OK and leaves the avatar unchanged.
	if ((requestCode == 99999) && (resultCode == RESULT_OK))
	{
		try
		{
			Uri imageUri = null;
			try
			{
				imageUri = imageReturnedIntent.getData();
			} catch (Exception e)
			{
				e.printStackTrace();
				imageUri = imageReturnedIntent.getData();
			}
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// The image is decoded at about one eighth of its size on each side, so a 4000x3000
			// photo arrives as roughly 500x375 and keeps avatar memory small.
			options.inSampleSize = 8;

			// If the content cannot be opened, FileNotFoundException is caught below and the
			// avatar stays as it was.
			final InputStream imageStream = this.getContentResolver().openInputStream(imageUri);

			Bitmap selectedImage = BitmapFactory.decodeStream(imageStream, null, options);

			imageStream.close();
			// The decoder returns null for content it cannot read as an image; the profile and the
			// views are then left untouched.
			if (selectedImage == null)
				return;

			// The profile keeps the uncropped bitmap, and only the copy shown on screen is cut to
			// a circle.
			profileData.setAvatar(selectedImage);
			// загрузить аватар
			this.avatarImage.setImageBitmap(CompleteRegistrationPageActivity.cropToCircle(selectedImage));
			// Shows the avatar and its remove button and hides the add button;
			// removeAvatarImageAction reverses exactly these three changes.
			this.avatarImage.setVisibility(View.VISIBLE);
			this.avatarRemoveImage.setVisibility(View.VISIBLE);
			this.addImageButton.setVisibility(View.INVISIBLE);



		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}

// события

@SuppressWarnings("unused")
public void editNameAction (View sender)
{
	Log.i("Action", "change user name action");

	// A one-line dialog is filled with the current name. Select-all on focus means typing replaces
	// the whole name instead of appending to it.
	AlertDialog.Builder builder = new AlertDialog.Builder(this);

	builder.setTitle(R.string.Propertys_propertyPlaceholderUserPropTypeEmail);

	final EditText input = new EditText(this);
	input.setText(CompleteRegistrationPageActivity.this.usernameText.getText());
	input.setSingleLine();
    input.setSelectAllOnFocus(true);
    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    input.setOnEditorActionListener(new NameEditorActionListener(this, input));

	input.setLayoutParams((new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)));

	builder.setView(input);

	// The confirm listener and the editor-action listener both receive the input field, while the
	// cancel listener receives only the activity.
	builder.setPositiveButton(R.string.Alerts_ok_alert_button, new NameDialogConfirmListener(this, input));
	builder.setNegativeButton(R.string.Alerts_cancel_alert_button, new NameDialogCancelListener(this));

	// Kept in a field so code outside the class can reach the dialog through getNameDialog and
	// reset the field through clearNameDialog.
	CompleteRegistrationPageActivity.this.nameDialog = builder.create();
    // These calls need the window, which exists only after create(). Clearing the two flags lets
    // the dialog take focus and input-method focus, and the visible soft-input state then brings
    // the keyboard up when the dialog shows.
    CompleteRegistrationPageActivity.this.nameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    CompleteRegistrationPageActivity.this.nameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    CompleteRegistrationPageActivity.this.nameDialog.show();
}

// добавляем фото
public void addAvatarAction (View sender)
{

	final Intent photoPickerIntent = new Intent();

	// Any image type is accepted through a picker whose result can be opened as a stream. The
	// result returns to onActivityResult under code 99999.
	photoPickerIntent.setType("image/*");
	photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);

	photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
	startActivityForResult(photoPickerIntent, 99999);
}

public void removeAvatarImageAction (View v)
{
	this.addImageButton.setVisibility(View.VISIBLE);
	this.avatarImage.setVisibility(View.INVISIBLE);
	this.avatarRemoveImage.setVisibility(View.INVISIBLE);

	// With the avatar cleared, doneAction sends a null avatar in the UserProfile.
	profileData.setAvatar((Bitmap) null);
}

public void doneAction (View sender)
{
	Log.i("Action", "tap on done registration action");

	// Locks the page with a message for as long as the save request is running.
	this.pageState.showMessageResource(R.string.LoginController_lock_alert_complete_registration);

	// The profile's name is whatever usernameText currently shows.
	CompleteRegistrationPageActivity.profileData.setName(this.usernameText.getText().toString());

	// A separate UserProfile carries only the server id, avatar, name and email. UserEditTask
	// receives it together with the full profileData.
	UserProfile userRef = new UserProfile();
	userRef.setServerId(CompleteRegistrationPageActivity.profileData.getServerId());
	userRef.setAvatar(CompleteRegistrationPageActivity.profileData.getAvatar());
	userRef.setName(CompleteRegistrationPageActivity.profileData.getName());

	// 5 - почта
	((UserProperty) userRef.getProperties().getProperty(5)).value = CompleteRegistrationPageActivity.profileData.getEmail();

	final UserEditTask saveUserInfo = new UserEditTask(userRef, CompleteRegistrationPageActivity.profileData);
	saveUserInfo.setListener(new RegistrationResultCallback (CompleteRegistrationPageActivity.this));
	// The cancel listener is installed after start5 and holds the started task, so cancelling the
	// lock can act on that same task.
	saveUserInfo.start5();

	// устанавливаем инфу о фоновой задаче
	this.pageState.setOnCancelListener(new SaveUserInfoCancelListener(this, saveUserInfo));

}

/**
 * Draws an opaque circle on a transparent bitmap of the same size, then paints the input over it
 * with SRC_IN, which keeps source pixels only where the circle covers and leaves the corners
 * transparent.
 */
private static Bitmap cropToCircle (Bitmap input)
{
	final Bitmap bitmap = Bitmap.createBitmap(input.getWidth(),
			input.getHeight(), Bitmap.Config.ARGB_8888);
	final Canvas canvas = new Canvas(bitmap);
	final Paint paint = new Paint();
	final Rect rect = new Rect(0, 0, input.getWidth(), input.getHeight());

	paint.setAntiAlias(true);
	canvas.drawARGB(0, 0, 0, 0);
	// Only this colour's full alpha matters, since SRC_IN takes its colours from the input bitmap.
	paint.setColor(0xff424242);
	// Centre and radius use integer halves. A 101x101 bitmap gives centre (50,50) and radius 50,
	// and the radius always follows the width.
	canvas.drawCircle(input.getWidth() / 2, input.getHeight() / 2,
			input.getWidth() / 2, paint);
	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	canvas.drawBitmap(input, rect, rect, paint);

	return bitmap;
}


}
