/*
 * Closes the dialog on a button press without notifying the LockView's cancel listener, unlike
 * LockDialogConfirmListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.View.UICommon.LockView;

public final class LockDialogDismissListener implements DialogInterface.OnClickListener 
{
    final LockView view;

    public LockDialogDismissListener(LockView view) {
	this.view = view;	
    }

    @Override
    public final void onClick(DialogInterface dialog,int which)
    {
	dialog.cancel();
    }
}
