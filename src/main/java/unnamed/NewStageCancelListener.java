/*
 * Dialog button handler for the new-stage page that dismisses the dialog reporting the click,
 * whatever button index it receives, and makes no other change to the page.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;

public final class NewStageCancelListener implements DialogInterface.OnClickListener {

    final NewStagePageActivity activity;

    public NewStageCancelListener(NewStagePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
