/*
 * When the dialog is shown, forces the soft keyboard up for the stored edit text, so typing can
 * begin without tapping the field. SHOW_FORCED keeps the keyboard visible until it is hidden
 * explicitly.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;

public final class StageNameFocusListener implements DialogInterface.OnShowListener {

    final NewStagePageActivity activity;

    final EditText editText;

    public StageNameFocusListener(NewStagePageActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        InputMethodManager i = (InputMethodManager) activity.getSystemService("input_method");
        i.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
