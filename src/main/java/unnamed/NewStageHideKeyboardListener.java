/*
 * Dialog button handler for the new-stage page that first hides the soft keyboard belonging to the
 * stored view's window and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;

public final class NewStageHideKeyboardListener implements DialogInterface.OnClickListener {

    final NewStagePageActivity activity;

    /**
     * The view whose window token identifies which window's keyboard to hide.
     */
    final View view;

    public NewStageHideKeyboardListener(NewStagePageActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InputMethodManager input = (InputMethodManager) activity.getSystemService("input_method");
        // Flags 0 adds no hide conditions, so a keyboard that was shown with SHOW_FORCED is hidden
        // as well.
        input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        dialog.dismiss();
    }
}
