/*
 * Routes taps on the back control to UserPageFragment.backAction, passing the tapped View along
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserBackClickListener implements View.OnClickListener 
{
    final UserPageFragment fragment;

    public UserBackClickListener(UserPageFragment fragment) 
    {
	this.fragment = fragment;	
    }

    @Override
    public final void onClick(View view)
    {
    	fragment.backAction(view);
    }
}
