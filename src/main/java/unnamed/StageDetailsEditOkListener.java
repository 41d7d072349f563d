/*
 * Handles the OK button of the stage details edit dialog: it puts the typed text into the adapter
 * row at position, hides the keyboard, copies the text into property 0 of the stage and saves the
 * stage asynchronously. Save completion goes to StageDetailsSaveCallback, whose onDone is empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class StageDetailsEditOkListener implements DialogInterface.OnClickListener {
	final StageDetailsPageFragment fragment;
	final int position;
	final View inputView;
	final EditText input;

	public StageDetailsEditOkListener(StageDetailsPageFragment stagedetailspagefragment, int i, EditText edittext, View view) {
		fragment = stagedetailspagefragment;
		position = i;
		input = edittext;
		inputView = view;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// The list row is updated before the save starts, so it shows the new text while the save
		// is still pending.
		StageDetailsPageFragment.getDetailsAdapter(fragment).setItemDescription(position, input.getText().toString());
		InputMethodManager inputmethodmanager = (InputMethodManager) fragment.getActivity().getSystemService("input_method");
		inputmethodmanager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
		// store the new text in the first body item and save the stage
		((StageProperty) StageDetailsPageFragment.getStage(fragment).properties.getProperty(0)).value = input.getText().toString();
		// The stage changed on the previous line is the same object passed here, so the saved
		// stage carries the new value.
		StageManager.getInstance().saveStageAsync(StageDetailsPageFragment.getStage(fragment), new StageDetailsSaveCallback(this));
	}
}
