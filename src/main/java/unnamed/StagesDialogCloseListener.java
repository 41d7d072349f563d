/*
 * Dialog button listener that only dismisses the dialog; the dismissal then fires any dismiss
 * listener set on it, such as StagesDialogDismissListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;

public final class StagesDialogCloseListener implements DialogInterface.OnClickListener {
    final StagesPageFragment fragment;

    public StagesDialogCloseListener(StagesPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which){
        dialogInterface.dismiss();
    }
}
