/*
 * Dialog save handler for the new-stage page. It stores the edit text's current content as the
 * description of the stage at the stored position in the adapter, then hides the soft keyboard for
 * the view's window. It does not call dismiss.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;

public final class StageNameSaveListener implements DialogInterface.OnClickListener {

    final NewStagePageActivity activity;

    /**
     * The adapter index of the stage whose description is overwritten.
     */
    final int position;

    final EditText editText;

    final View view;

    public StageNameSaveListener(NewStagePageActivity activity, int position, EditText editText, View view) {
        this.activity = activity;
        this.position = position;
        this.editText = editText;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is pressed, so an empty field stores an empty
        // description.
        NewStagePageActivity.getAdapter(activity).setStageDescription(position, editText.getText().toString());
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
