/*
 * Toggles the user page between viewing and editing. A tap while not editing sets editing and
 * reloads the action bar. A tap while editing builds a UserProfile and starts a UserEditTask,
 * whose result goes to UserSaveCallback.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class UserEditToggleClickListener implements View.OnClickListener
{
    final UserPageFragment fragment;

    public UserEditToggleClickListener(UserPageFragment fragment) 
    {
	this.fragment = fragment;	
    }

    @Override
    public final void onClick(View view)
    {
    	// editing stays true in this branch. UserSaveCallback clears it only when the save
    	// succeeds.
    	if (fragment.editing)
	{
    		Log.i("Action","finish edit user info action");
    	
    		fragment.getNavigator().showMessageResource(R.string.LoginController_lock_alert_complete_registration);
    	
    		// The profile keeps the stored server id and avatar, and only the name comes from
    		// usernameText.
    		UserProfile userProfile = new UserProfile();
    		userProfile.setServerId(fragment.userData.getServerId());
    		userProfile.setAvatar(fragment.userData.getAvatar());
    		userProfile.setName(fragment.usernameText.getText().toString());
    		AuthenticatedUser user = HUDWAYApp.locationHolder.user;
	    
    		UserEditTask saveTask = new UserEditTask(userProfile,user);
    		saveTask.setListener(new UserSaveCallback(fragment));
    		// The cancel listener is registered before start5, so a cancel during the run can
    		// reach saveTask.
    		fragment.getNavigator().setOnCancelListener(new UserSaveCancelListener(fragment,saveTask));
    		saveTask.start5();
	}
	else
	{
    		Log.i("Action","start edit user info action");
    		
	    fragment.editing = true;
	    
	    fragment.loadActionBar();
	}
    }
}
