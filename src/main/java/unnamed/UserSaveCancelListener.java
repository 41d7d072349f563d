/*
 * Cancellation callback registered on the navigator during a profile save. It logs the cancel,
 * then stops the UserEditTask it holds.
 */
package unnamed;

import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserSaveCancelListener implements ActionCallback
{
    final UserPageFragment fragment;
    final UserEditTask saveTask;

    UserSaveCancelListener(UserPageFragment fragment,UserEditTask saveTask) 
    {
    	this.fragment = fragment;	
    	this.saveTask = saveTask;
    }

    @Override
    public final void onCancel() 
    {
    	Log.i("Action","user cancel save user info to server");
    	
    	saveTask.cancel();
    }
}
