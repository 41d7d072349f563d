/*
 * Click handler for a routing page dialog button: any press, whatever the which value, closes the
 * dialog without touching fragment state.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

	final RoutingPageFragment fragment;
	
	public DialogDismissListener(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
