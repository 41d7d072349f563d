/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed. It does
 * nothing with the bound activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final TravelPageActivity activity;

    public DismissDialogListener2(TravelPageActivity travelPageActivity) {
        this.activity = travelPageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
