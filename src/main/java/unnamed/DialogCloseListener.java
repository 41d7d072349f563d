/*
 * Dialog button handler that dismisses the clicked dialog and does nothing else, whatever button
 * or index is passed in.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class DialogCloseListener implements DialogInterface.OnClickListener {

	final RoutingPageFragment fragment;
	
	public DialogCloseListener(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
