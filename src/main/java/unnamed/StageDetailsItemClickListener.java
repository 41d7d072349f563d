/*
 * Handles a stage details dialog button like the edit OK listener but writes to property 1: it
 * logs the click, updates the adapter row at position with the typed text, hides the keyboard for
 * inputView, stores the text in the stage's second property and saves the stage asynchronously.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class StageDetailsItemClickListener implements DialogInterface.OnClickListener {
	final StageDetailsPageFragment fragment;
	final int position;
	final View inputView;
	final EditText input;

	public StageDetailsItemClickListener(StageDetailsPageFragment stagedetailspagefragment, int i, EditText edittext, View view) {
		fragment = stagedetailspagefragment;
		position = i;
		input = edittext;
		inputView = view;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		Log.i("Action", "item click");
		// The text is read from the field here and again for the stage property, so both get the
		// same value unless the field changes in between.
		StageDetailsPageFragment.getDetailsAdapter(fragment).setItemDescription(position, input.getText().toString());
		InputMethodManager inputmethodmanager = (InputMethodManager) fragment.getActivity().getSystemService("input_method");
		inputmethodmanager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
		// store the new text in the second body item and save the stage
		((StageProperty) StageDetailsPageFragment.getStage(fragment).properties.getProperty(1)).value = input.getText().toString();
		// Completion goes to StageDetailsItemClickCallback, whose onDone is empty, so nothing runs
		// after the save.
		StageManager.getInstance().saveStageAsync(StageDetailsPageFragment.getStage(fragment), new StageDetailsItemClickCallback(this));
	}
}
