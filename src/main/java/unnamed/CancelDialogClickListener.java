/*
 * Dialog button handler whose click only dismisses the dialog, leaving the new-stage page as it
 * was.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
  final NewStagePageActivity activity;

  public CancelDialogClickListener(NewStagePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
