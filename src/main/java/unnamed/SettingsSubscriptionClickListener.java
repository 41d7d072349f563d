/*
 * Handles taps in the subscriptions list by the row's iconResId, where rows 2 and 3 open the store
 * page for a signed-in, non-free user.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class SettingsSubscriptionClickListener implements AdapterView.OnItemClickListener {
	final SettingsPageFragment fragment;

	public SettingsSubscriptionClickListener(SettingsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
		SettingsItem item;
		Log.d("Action", "item click");
		item = (SettingsItem)SettingsPageFragment.getSubscriptionsAdapter(this.fragment).getItem(index);
		switch(item.iconResId) {
			case 2: {
				// A null user and a FreeUserState user are treated alike: both get the
				// login-required dialog and never reach the store page.
				if(HUDWAYApp.locationHolder.user == null || (HUDWAYApp.locationHolder.user instanceof FreeUserState)) {
					SettingsPageFragment.showLoginRequiredDialog(this.fragment);
				}
				else {
					// The upgrade_to_pro analytics event is logged only for users who are not pro
					// yet, and always before the store page opens, with false as its flag.
					if(!PurchaseManager2.getInstance().isPro()) {
						HUDWAYApp.sessionTracker.analytics.logEvent("upgrade_to_pro");
					}

					SettingsPageFragment.openStorePage(this.fragment, false);
				}
				break;
			}
			case 3: {
				if(HUDWAYApp.locationHolder.user == null || (HUDWAYApp.locationHolder.user instanceof FreeUserState)) {
					SettingsPageFragment.showLoginRequiredDialog(this.fragment);
				}
				else {
					// Row 3 opens the store page with true, row 2 with false; rows with other
					// values, such as the status row 1, fall to default and do nothing.
					SettingsPageFragment.openStorePage(this.fragment, true);
				}
				break;
			}
			default: {
				break;
			}
		}
	}
}
