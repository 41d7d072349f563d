/*
 * When the sliding menu opens, matches the menu highlight to the page shown in the content frame.
 * The routing, stages and settings pages select their row in menuAdapter and clear userAdapter's
 * selection. The user page does the reverse.
 */
package unnamed;

import android.app.Fragment;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;
import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;
import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;
import com.EVLARIX.HUDWAY.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public final class CentralMenuOpenListener implements SlidingMenu.OnOpenListener {
    final CentralActivity activity;

	public CentralMenuOpenListener(CentralActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings({"deprecation"})
	public final void onOpen() {
		// With no menu fragment, or no fragment in frmContent, nothing changes.
		if (CentralActivity.getMenuFragment(activity) != null) {
			Fragment fragment = CentralActivity.getMenuFragment(activity).getActivity().getFragmentManager().findFragmentById(R.id.frmContent);
			if (fragment != null) {
				if (fragment instanceof RoutingPageFragment) {
					CentralActivity.getMenuFragment(activity).menuAdapter.setSelectedPosition(1);
					CentralActivity.getMenuFragment(activity).userAdapter.clearSelection();
				} else if (fragment instanceof StagesPageFragment) {
					CentralActivity.getMenuFragment(activity).menuAdapter.setSelectedPosition(3);
					CentralActivity.getMenuFragment(activity).userAdapter.clearSelection();
				} else if (fragment instanceof SettingsPageFragment) {
					CentralActivity.getMenuFragment(activity).menuAdapter.setSelectedPosition(4);
					CentralActivity.getMenuFragment(activity).userAdapter.clearSelection();
				} else if (fragment instanceof UserPageFragment) {
					CentralActivity.getMenuFragment(activity).userAdapter.setSelectedPosition(0);
					CentralActivity.getMenuFragment(activity).menuAdapter.clearSelection();
				}
			}
		}
	}
}
