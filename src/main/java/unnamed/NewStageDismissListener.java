/*
 * Closes the dialog that reported a button click. The button index is ignored, so any button wired
 * to this handler only dismisses the dialog and leaves page state untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;

public final class NewStageDismissListener implements DialogInterface.OnClickListener {

    final NewStagePageActivity activity;

    public NewStageDismissListener(NewStagePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
