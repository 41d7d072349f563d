/*
 * Finishes logout: clears the current user on locationHolder and in preferences, shows a success
 * toast and opens RoutingPageFragment.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class UserLogoutCallback implements AccountCreationCallback
{
	final UserPageFragment fragment;

    public UserLogoutCallback(UserPageFragment fragment) 
    {
    	this.fragment = fragment;
    }

    /**
     * The same steps run whatever result and error hold.
     */
    @Override
    public final void onComplete(AuthenticatedUser result,ServiceError error) 
    {
    	HUDWAYApp.locationHolder.setUser(null);
    	AuthenticatedUser.saveToPreferences(null);
    		
    	fragment.getNavigator().showToastResource(R.string.UserController_lock_alert_log_out_success);
    	HUDWAYApp.appEvents.open(null,RoutingPageFragment.class);
    }
}
