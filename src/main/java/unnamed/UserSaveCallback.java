/*
 * Completion callback for the profile save started by UserEditToggleClickListener. On success it
 * leaves edit mode through clearEditing and triggers a reload. On an error it shows the error
 * against the fragment's activity and calls the navigator's hide.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserSaveCallback implements ProcessFinishListener 
{
    final UserPageFragment fragment;

    UserSaveCallback(UserPageFragment fragment) 
    {
	this.fragment = fragment;	
    }

    @Override
    public final void onFinished(BaseProcess process,ServiceError error)
    {
    	if (error == null)
    	{
    		UserPageFragment.clearEditing(fragment,false);
    		UserPageFragment.triggerLoad(fragment);
    	}
    	else
    	{
    		HUDWAYApp.appEvents.showError(error,fragment.getActivity());			
    		fragment.getNavigator().hide();
    	}
    }
}
