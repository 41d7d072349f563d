/*
 * Button handler for the promo alert. It stores that the user has seen the alert, closes the
 * dialog, and then goes on to start or download the route.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class PromoAlertDismissListener implements DialogInterface.OnClickListener {

	final RoutingPageFragment fragment;
	
	public PromoAlertDismissListener(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SettingsManager.getInstance().setBoolean("SettingsUserLookedAtPromoAlertKey", true);
		dialog.dismiss();
		RoutingPageFragment.runStartOrDownloadRoute(fragment);
	}
}
