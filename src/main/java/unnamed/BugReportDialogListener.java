/*
 * Dialog button listener bound to a bug-report activity; its onClick takes no action of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.BugReportPage.BugReportPageActivity;

public final class BugReportDialogListener implements DialogInterface.OnClickListener {
    final BugReportPageActivity activity;
    public BugReportDialogListener(BugReportPageActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
