/*
 * Shows a user's profile page, either for the signed-in user or for another user whose server id
 * arrives as a positive "stage_id" argument. loadArguments chooses the profile and starts a
 * UserGetInfoTask. bindActionBar and onPageShown look up views and attach listeners. loadActionBar
 * then syncs those views with userData and the editing flag, so it needs both of the earlier
 * methods to have run. An avatar is picked through an image content request with code 99999,
 * decoded at reduced size and drawn cropped to a circle. Static accessors expose private fields
 * and actions to code outside the fragment.
 */
package com.EVLARIX.HUDWAY.Controllers.UserPage;

import android.app.Activity;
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;

import java.io.InputStream;

import unnamed.AuthenticatedUser;
import unnamed.BasePageFragment;
import unnamed.SettingsRowAdapter;
import unnamed.UserAddAvatarClickListener;
import unnamed.UserAvatarRemoveClickListener;
import unnamed.UserBackClickListener;
import unnamed.UserCancelDialogListener;
import unnamed.UserCancelSaveListener;
import unnamed.UserEditNameClickListener;
import unnamed.UserEditToggleClickListener;
import unnamed.UserGetInfoTask;
import unnamed.UserLogoutCallback;
import unnamed.UserLogoutClickListener;
import unnamed.UserNameDialogClickListener;
import unnamed.UserNameEditorActionListener;
import unnamed.UserProfile;
import unnamed.UserProperty;
import unnamed.UserSaveResponseCallback;

public class UserPageFragment extends BasePageFragment
{
	/**
	 * When true, the edit button reads "done", the name can be clicked, and the logout row and
	 * property list are hidden.
	 */
	public boolean editing;
	public UserProfile userData;
	public TextView usernameText;

	/**
	 * True when no positive "stage_id" argument was given. It decides the action bar buttons, the
	 * logout row and which property rows appear.
	 */
	private boolean isOwnUser;
    private AlertDialog nameDialog;
	private ImageView avatarImage, avatarRemoveImage;
	private TextView addImageButton, editButton;
	private ListView paramsListView;
	private SettingsRowAdapter rowAdapter;
	private RelativeLayout logoutLayout;

	public static void setUserData (UserPageFragment incoming, UserProfile value) {	incoming.userData = value; }

	public static UserProfile getUserData (UserPageFragment incoming) {	return incoming.userData; }

	public static boolean isOwnUser (UserPageFragment incoming) {	return incoming.isOwnUser; }

	public static TextView getUsernameText (UserPageFragment incoming) {	return incoming.usernameText; }

	public static AlertDialog getNameDialog (UserPageFragment incoming) {	return incoming.nameDialog; }

	/**
	 * Stores whatever value is passed in, including null, as the current name dialog.
	 */
	public static void clearNameDialog (UserPageFragment incoming, AlertDialog value) {	incoming.nameDialog = value; }

	public static ImageView getAvatarImage (UserPageFragment incoming) {	return incoming.avatarImage; }

	public static TextView getAddImageButton (UserPageFragment incoming) {	return incoming.addImageButton; }

	/**
	 * Sets the editing flag to the given value. Views change only when loadActionBar runs again.
	 */
	public static void clearEditing (UserPageFragment incoming, boolean value) {	incoming.editing = value; }

	/**
	 * Re-syncs every view with userData and the editing flag.
	 */
	public static void triggerRefresh (UserPageFragment incoming) {	incoming.loadActionBar(); }

	/**
	 * Starts a fresh info request for the shown user.
	 */
	public static void triggerLoad (UserPageFragment incoming) {	incoming.getActionBarContainer(); }

	/**
	 * The signed-in user gets the edit and menu buttons with back hidden. Any other user gets only
	 * the back button.
	 */
	@Override
	public final void bindActionBar(View actionBar)
	{
		// Kept as a field because onPageShown and loadActionBar set its text, so this method must
		// run before either of them.
		this.editButton = (TextView) actionBar.findViewById(R.id.userpage_edit_button);
		this.editButton.setOnClickListener(new UserEditToggleClickListener(this));

		Button backButton = (Button) actionBar.findViewById(R.id.back_button);
		backButton.setOnClickListener(new UserBackClickListener(this));
		
		ImageButton menuButton = (ImageButton) actionBar.findViewById(R.id.userpage_menu_button);
		
		if(this.isOwnUser)
		{
			this.editButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            menuButton.setVisibility(View.VISIBLE);
		}
		else
		{
            this.editButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.GONE);
        }
	}

	@Override
	public final void loadArguments(Bundle stateToRestore)
	{
		// Initialize data
		Bundle args = this.getArguments();
		// getInt falls back to -1, so a missing key, zero or a negative id all mean the signed-in
		// user. For example, stage_id 42 builds an empty profile with server id 42 and isOwnUser
		// false.
		if(args != null && args.getInt("stage_id", -1) > 0)
		{
			this.userData = new UserProfile();
			this.userData.setServerId(args.getInt("stage_id", -1));
			this.isOwnUser = false;
		}
		else
		{
			// userData is the same object as user, so avatar and name edits here change the
			// store's user directly.
			this.userData = HUDWAYApp.locationHolder.user;
			this.isOwnUser = true;
		}

		// The adapter exists before any view does; onPageShown attaches it and loadActionBar fills
		// it.
		this.rowAdapter = new SettingsRowAdapter(this.getActivity(), R.layout.userpage_row);
		// The info request starts as soon as arguments load, before the page is shown.
		this.getActionBarContainer();		
	}

	@Override
	public final void onPageShown()
	{
		// Initialize UI
		this.paramsListView = (ListView) this.getView().findViewById(R.id.user_params_listview);
		this.paramsListView.setAdapter(this.rowAdapter);

		this.logoutLayout = (RelativeLayout) this.getView().findViewById(R.id.userpage_logout_layout);

		this.avatarImage = (ImageView) this.getView().findViewById(R.id.avatar_image);
		this.avatarRemoveImage = (ImageView) this.getView().findViewById(R.id.avatar_remove_image);
        this.avatarRemoveImage.setOnClickListener(new UserAvatarRemoveClickListener(this));
		this.usernameText = (TextView) this.getView().findViewById(R.id.userpage_username_edittext);
		this.usernameText.setOnClickListener(new UserEditNameClickListener(this));
		
		Button logoutButton = (Button) this.getView().findViewById(R.id.userpage_logout_button);
		logoutButton.setOnClickListener(new UserLogoutClickListener(this));

		this.addImageButton = (TextView) this.getView().findViewById(R.id.userpage_add_image_button);
		this.addImageButton.setOnClickListener(new UserAddAvatarClickListener(this));

		// Logout is offered only on the signed-in user's own page and only outside editing mode.
		if(this.isOwnUser && !this.editing)
		{			
			this.logoutLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			this.logoutLayout.setVisibility(View.GONE);
		}
		
		if(this.editing)
        {
            this.editButton.setText(this.getActivity().getString(R.string.Localizable_done_button));
        }
        else
        {
            this.editButton.setText(this.getActivity().getString(R.string.Localizable_edit_button));
        }
	}

	@Override
	public final void onPageHidden() { }

	@Override
	public final void releaseResources() { }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    // 99999 matches the request code sent by addAvatarAction. Other results and cancelled
	    // picks are ignored.
	    if (requestCode == 99999 && resultCode == Activity.RESULT_OK)
	    {
	        try
	        {
	            Uri uri = data.getData();
	            BitmapFactory.Options options = new BitmapFactory.Options(); 
	            // The decoder returns an image 1/8 of each side, for example 4000x3000 becomes
	            // 500x375, which keeps memory use down.
	            options.inSampleSize = 8;
	            final InputStream input = this.getActivity().getContentResolver().openInputStream(uri);
	            Bitmap image = BitmapFactory.decodeStream(input, null, options);
	            input.close();
	            // decodeStream returns null for content it cannot decode. Avatar and views then
	            // stay as they were.
	            if (image == null)
	            {
	                return;
	            }
	            
	            // On the signed-in user's page userData is the store's user, so that user's avatar
	            // changes too.
	            this.userData.setAvatar(image);
	            this.avatarImage.setImageBitmap(UserPageFragment.makeCircleBitmap(image));
	            this.avatarImage.setVisibility(View.VISIBLE);
                this.avatarRemoveImage.setVisibility(View.VISIBLE);
	            this.addImageButton.setVisibility(View.INVISIBLE);
	        }
	        catch (final Exception e)
	        {
	            e.printStackTrace();
	        }
	    }
	}

	/**
	 * Builds the request from userData's server id and the signed-in user. The navigator's cancel
	 * listener and the task's response callback are attached before start5, so both are in place
	 * when the task runs.
	 */
	private void getActionBarContainer()
	{
		AuthenticatedUser user = HUDWAYApp.locationHolder.user;
        UserGetInfoTask task = new UserGetInfoTask(this.userData.getServerId(), user);
        this.getNavigator().setOnCancelListener(new UserCancelSaveListener(this, task));
        task.setListener(new UserSaveResponseCallback(this, task, user));
        task.start5();
	}

	/**
	 * Reads views assigned in onPageShown and bindActionBar, so calling it before they run hits
	 * null fields.
	 */
	public void loadActionBar()
	{
		//  sync UI with data
		
		if(this.editing)
		{
			this.editButton.setText(this.getActivity().getString(R.string.Localizable_done_button));
			this.usernameText.setClickable(true);
			this.avatarRemoveImage.setVisibility(View.VISIBLE);
		}
		else
		{
			this.editButton.setText(this.getActivity().getString(R.string.Localizable_edit_button));
			this.usernameText.setClickable(false);
			this.avatarRemoveImage.setVisibility(View.INVISIBLE);
		}

		this.usernameText.setText(this.userData.getName());
		
		// The image view is updated only when an avatar exists. Otherwise it keeps whatever it
		// last showed.
		if(this.userData != null && this.userData.getAvatar() != null)
        {
            Bitmap image = this.userData.getAvatar();
            this.avatarImage.setImageBitmap(UserPageFragment.makeCircleBitmap(image));
        }

		if(this.editing)
		{		
			this.logoutLayout.setVisibility(View.GONE);	
			this.paramsListView.setVisibility(View.GONE);
		}
		else
		{
			// Update rows data adapter
			this.rowAdapter.clear();

			// Properties 1 and 5 appear only on the signed-in user's page, and only when their
			// value is non-empty. Properties 3 and 4 appear for any user whenever present. Rows
			// are added in the order 1, 5, 3, 4.
			if (this.isOwnUser)
            {
                UserProperty prop = (UserProperty) this.userData.getProperties().getProperty(1);
                if (prop != null && !prop.getValue().isEmpty())
                {
                    this.rowAdapter.add(prop);
                }
                prop = (UserProperty) this.userData.getProperties().getProperty(5);
                if (prop != null && !prop.getValue().isEmpty())
                {
                    this.rowAdapter.add(prop);
                }
            }

			if(this.userData.getProperties().getProperty(3) != null)
            {
                this.rowAdapter.add(this.userData.getProperties().getProperty(3));
            }

			if(this.userData.getProperties().getProperty(4) != null)
            {
                this.rowAdapter.add(this.userData.getProperties().getProperty(4));
            }

			this.paramsListView.setVisibility(View.VISIBLE);

			// Resize the list so that all rows fit without scrolling
			ListView list = this.paramsListView;
			ListAdapter adapter = list.getAdapter();

			if(adapter != null)
			{
	        	int totalHeight = list.getPaddingTop() + list.getPaddingBottom();
	        	// Uses the list's current width in UNSPECIFIED mode. Before the list is laid out
	        	// that width is 0.
	        	int widthSpec = View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.UNSPECIFIED);

	            for (int i = 0; i < adapter.getCount(); i++)
	            {
	                // Passing no convertView and no parent makes the adapter build a fresh row
	                // used only for measuring.
	                View listItem = adapter.getView(i, null, null);
	                if (listItem != null)
	                {
	                	listItem.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
	                	// A height spec of 0 is UNSPECIFIED with size 0, so each row reports its
	                	// natural wrapped height.
	                	listItem.measure(widthSpec, 0);
	                    totalHeight += listItem.getMeasuredHeight();
	                }
	            }
	
	            ViewGroup.LayoutParams par = list.getLayoutParams();
	            int dividerHeight = list.getDividerHeight();
	            // The total is padding, plus each row's height, plus one divider between each pair
	            // of rows. With 16px padding, three 48px rows and a 1px divider: 16 + 144 + 2 =
	            // 162. With no rows, no divider is added.
	            par.height = totalHeight + dividerHeight * Math.max(0, adapter.getCount() - 1);
	            list.setLayoutParams(par);
	            list.requestLayout();
			}

			// For other users the logout row keeps the GONE state set in onPageShown.
			if (this.isOwnUser)
            {
                this.logoutLayout.setVisibility(View.VISIBLE);
            }
		}
	}

	/**
	 * Paints an opaque circle centred on the image with radius width/2. SRC_IN then keeps source
	 * pixels only where the circle has alpha, and everything else stays transparent. For a 500x375
	 * image the centre is (250,187) and the radius 250, so the circle is cut off at the top and
	 * bottom edges.
	 */
	private static Bitmap makeCircleBitmap(Bitmap source)
	{
		Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xFF424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());

        paint.setAntiAlias(true);
        // Starts from a fully transparent canvas, so pixels outside the circle end up transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        
        canvas.drawCircle(source.getWidth()/  2, source.getHeight() / 2, source.getWidth() / 2, paint);

        // SRC_IN uses only the circle's alpha, so the grey colour above never shows in the output.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);

        return output;
	}
	
	/**
	 * Shows the logout start message, then hands UserLogoutCallback to the store user's
	 * authenticateAsync.
	 */
	public void logoutAction(View button)
	{
		Log.i("Action", "logout action");
		this.getNavigator().showMessageResource(R.string.UserController_lock_alert_log_out_start);
		HUDWAYApp.locationHolder.user.authenticateAsync(new UserLogoutCallback(this));
	}

	/**
	 * Asks for any image type. CATEGORY_OPENABLE limits choices to content that openInputStream in
	 * onActivityResult can read.
	 */
	public void addAvatarAction(View button)
	{
		Intent intent = new Intent();
	    intent.setType("image/*");
	    intent.setAction(Intent.ACTION_GET_CONTENT);
	    intent.addCategory(Intent.CATEGORY_OPENABLE);
	    
	    startActivityForResult(intent, 99999);
	}

	public void editNameAction(View button)
	{
		Log.i("Action", "change user name action");
		
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(R.string.Propertys_propertyKetboardPlaceholderUserPropTypeName);
        
        final EditText input = new EditText(getActivity());
        // Pre-filled with the name currently shown. Select-all on focus lets typing replace it at
        // once.
        input.setText(this.usernameText.getText());
        input.setSingleLine(true);
        input.setSelectAllOnFocus(true);
        input.setInputType(0x80021);
        // The editor action listener and the OK listener both get this input, so either can read
        // the typed name.
        input.setOnEditorActionListener(new UserNameEditorActionListener(this, input));
        input.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        alert.setView(input);
        
        alert.setPositiveButton(R.string.Alerts_ok_alert_button, new UserNameDialogClickListener(this, input));
        alert.setNegativeButton(R.string.Alerts_cancel_alert_button, new UserCancelDialogListener(this));
        
        // Stored so the static getters and clearNameDialog can reach the open dialog.
        this.nameDialog = alert.create();
        Window diaWin = this.nameDialog.getWindow();
        // Clearing these flags lets the dialog's EditText take focus and talk to the keyboard. The
        // next line then asks for the keyboard to show when the dialog opens.
        diaWin.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        
        diaWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        this.nameDialog.show();
	}

	/**
	 * Restores the add button and hides the avatar views. Clearing the avatar on the signed-in
	 * user's page also clears it on the store's user.
	 */
	public void removeAvatarImageAction(View v)
	{
		this.addImageButton.setVisibility(View.VISIBLE);
		this.avatarImage.setVisibility(View.INVISIBLE);
		this.avatarRemoveImage.setVisibility(View.INVISIBLE);
		this.userData.setAvatar((Bitmap) null);
	}
	
	@Override
	public void backAction(View button)
	{
		// hide and updateVisibility bracket the base back handling in this order.
		this.getNavigator().hide();		
		super.backAction(button);
		this.getNavigator().updateVisibility();
	}
}
