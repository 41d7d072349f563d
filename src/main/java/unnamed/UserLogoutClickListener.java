/*
 * Routes taps on the logout control to UserPageFragment.logoutAction, passing the tapped View
 * along unchanged.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserLogoutClickListener implements View.OnClickListener 
{
    final UserPageFragment fragment;

    public UserLogoutClickListener(UserPageFragment fragment) 
    {
	this.fragment = fragment;	
    }

    @Override
    public final void onClick(View view)
    {
    	fragment.logoutAction(view);
    }
}
