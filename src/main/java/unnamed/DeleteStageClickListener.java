/*
 * Dialog button handler that confirms deleting the stage: it closes the dialog first, then asks
 * the new-stage activity to run its delete action.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;

public final class DeleteStageClickListener implements DialogInterface.OnClickListener {
  final NewStagePageActivity activity;

  public DeleteStageClickListener(NewStagePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // The delete action receives null where a view argument would go.
    activity.deleteStageAction(null);
  }
}
