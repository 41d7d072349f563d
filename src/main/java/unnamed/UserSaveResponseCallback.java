/*
 * Handles the end of a UserGetInfoTask that fetches a profile for the user page. On success it
 * stores the fetched profile, updates and publishes the signed-in user, swaps the add-image button
 * for the avatar and refreshes. On an error it either refreshes or closes the page, then shows the
 * error.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserSaveResponseCallback implements ProcessFinishListener
{
    final UserPageFragment fragment;
    final UserGetInfoTask saveTask;
    final AuthenticatedUser user;

    public UserSaveResponseCallback(UserPageFragment fragment,UserGetInfoTask saveTask,AuthenticatedUser user) 
    {
	this.fragment = fragment;	
	this.saveTask = saveTask;
	this.user = user;
    }

    @Override
    public final void onFinished(BaseProcess process,ServiceError error)
    {
    	if (error == null)
    	{
		// fetchedProfile is read only when error is null.
		UserPageFragment.setUserData(fragment,saveTask.fetchedProfile);
	    
	        // Name and avatar are copied and persisted only for the own profile. The user is still
	        // set on locationHolder in both cases.
	        if (UserPageFragment.isOwnUser(fragment))
	        {
	            user.setName(UserPageFragment.getUserData(fragment).getName());
	            user.setAvatar(UserPageFragment.getUserData(fragment).getAvatar());
	            AuthenticatedUser.saveToPreferences(user);
	        }
	    
	        HUDWAYApp.locationHolder.setUser(user);
	    
	        UserPageFragment.getAddImageButton(fragment).setVisibility(View.INVISIBLE);
	        UserPageFragment.getAvatarImage(fragment).setVisibility(View.VISIBLE);
	    
	        UserPageFragment.triggerRefresh(fragment);
	    
		fragment.getNavigator().hide();
    	}
    	else
    	{
        	// On failure the own page refreshes and hides the navigator, while another user's page
        	// is closed.
        	if (UserPageFragment.isOwnUser(fragment))
        	{
    			UserPageFragment.triggerRefresh(fragment);
    	
    			fragment.getNavigator().hide();
        	}
        	else
        	{
        		fragment.closePage();
        	}
    	
        	// The error is shown after the page has been refreshed or closed, in both branches.
        	HUDWAYApp.appEvents.showError(error,fragment.getActivity());
    	}
    }
}
