package unnamed;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;

/**
 * Forces the soft keyboard open for the stored edit text as soon as the dialog appears. With
 * SHOW_FORCED the keyboard stays up until explicitly hidden, which the save and confirm handlers
 * do with flags 0.
 */
public final class StageNameShowKeyboardListener implements DialogInterface.OnShowListener {

    final NewStagePageActivity activity;

    final EditText editText;

    public StageNameShowKeyboardListener(NewStagePageActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        InputMethodManager i = (InputMethodManager) activity.getSystemService("input_method");
        i.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
