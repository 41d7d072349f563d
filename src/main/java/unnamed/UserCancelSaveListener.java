/*
 * Cancellation callback that stops the UserGetInfoTask it was built with. Only the task's cancel
 * method is called.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserCancelSaveListener implements ActionCallback
{
    final UserPageFragment fragment;
    final UserGetInfoTask saveTask;

    public UserCancelSaveListener(UserPageFragment fragment,UserGetInfoTask saveTask) 
    {
    	this.fragment = fragment;	
    	this.saveTask = saveTask;
    }

    @Override
    public final void onCancel() 
    {
        saveTask.cancel();
    }
}
