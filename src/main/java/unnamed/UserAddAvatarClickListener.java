/*
 * Routes taps on the add-avatar control to UserPageFragment.addAvatarAction, passing the tapped
 * View along unchanged.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserAddAvatarClickListener implements View.OnClickListener 
{
    final UserPageFragment fragment;

    public UserAddAvatarClickListener(UserPageFragment fragment) 
    {
	this.fragment = fragment;	
    }

    @Override
    public final void onClick(View view)
    {
    	fragment.addAvatarAction(view);
    }
}
