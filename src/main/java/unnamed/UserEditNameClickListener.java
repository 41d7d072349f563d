/*
 * Routes taps on the name control to UserPageFragment.editNameAction, passing the tapped View
 * along unchanged.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserEditNameClickListener implements View.OnClickListener
{
    final UserPageFragment fragment;

    public UserEditNameClickListener(UserPageFragment fragment) 
    {
	this.fragment = fragment;	
    }

    @Override
    public final void onClick(View view)
    {
    	fragment.editNameAction(view);
    }
}
