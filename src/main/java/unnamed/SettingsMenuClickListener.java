/*
 * Routes taps in the settings menu list by position: 0 opens the bug report page, 1 shows the
 * guide dialog, 2 opens the rate page and 3 starts the rules activity; any other position does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.BugReportPage.BugReportPageActivity;
import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.Controllers.RulesPage.RulesPageActivity;
import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class SettingsMenuClickListener implements AdapterView.OnItemClickListener {
	final SettingsPageFragment fragment;

	public SettingsMenuClickListener(SettingsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
		switch(index) {
			case 0: {
				HUDWAYApp.appEvents.open(null, BugReportPageActivity.class);
				break;
			}
			case 1: {
				SettingsPageFragment.showGuideDialog(this.fragment);
				break;
			}
			case 2: {
				HUDWAYApp.appEvents.open(null, RatePageFragment.class);
				break;
			}
			case 3: {
				// Unlike the other cases, this one builds its own intent so it can set
				// JustShowActivityBundleKey to true, then starts the activity from the fragment's
				// host activity.
				Intent tutIntent = new Intent(this.fragment.getActivity(), RulesPageActivity.class);
				tutIntent.putExtra("JustShowActivityBundleKey", true);
				this.fragment.getActivity().startActivity(tutIntent);
				break;
			}
			default: {
				break;
			}
		}
	}
}
