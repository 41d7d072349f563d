/*
 * Handles a dialog button for a LockView by notifying the view's cancel listener, then cancelling
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.View.UICommon.LockView;

public final class LockDialogConfirmListener implements DialogInterface.OnClickListener
{
    final LockView view;

    public LockDialogConfirmListener(LockView view) 
    {
	this.view = view;	
    }

    @Override
    public final void onClick(DialogInterface dialog,int which)
    {
	// With no cancel listener set, the callback is skipped but the dialog still closes.
	if (LockView.getCancelListener(view) != null)
	{
	    LockView.getCancelListener(view).onCancel();
	}
	
	dialog.cancel();
    }
}
