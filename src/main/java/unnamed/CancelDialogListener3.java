/*
 * Button handler for a routing page dialog that writes an info log line under the "Action" tag,
 * then dismisses the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class CancelDialogListener3 implements DialogInterface.OnClickListener {

	final RoutingPageFragment fragment;
	
	public CancelDialogListener3(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.i("Action", "cancel dialog action");
		dialog.dismiss();
	}

}
