/*
 * Routes taps on the avatar-remove control to UserPageFragment.removeAvatarImageAction, passing
 * the tapped View along unchanged.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserAvatarRemoveClickListener implements View.OnClickListener 
{
    final UserPageFragment fragment;

    public UserAvatarRemoveClickListener(UserPageFragment fragment) 
    {
    	this.fragment = fragment;	
    }

    @Override
    public final void onClick(View v)
    {
    	fragment.removeAvatarImageAction(v);
    }
}
