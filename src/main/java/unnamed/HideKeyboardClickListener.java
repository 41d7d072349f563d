/*
 * Dialog button handler that hides the soft keyboard, then dismisses the dialog. The given view
 * supplies the window token the input method manager uses to find the keyboard to close.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;

public final class HideKeyboardClickListener implements DialogInterface.OnClickListener {
  final NewStagePageActivity activity;
  final View view;

  public HideKeyboardClickListener(NewStagePageActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.view.getWindowToken(), 0);
    dialog.dismiss();
  }
}
