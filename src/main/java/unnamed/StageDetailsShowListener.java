/*
 * Opens the soft keyboard for the dialog's text field as soon as the dialog appears, so the user
 * can type without tapping the field first.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class StageDetailsShowListener implements DialogInterface.OnShowListener {
	final StageDetailsPageFragment fragment;
	final EditText input;

	public StageDetailsShowListener(StageDetailsPageFragment stagedetailspagefragment, EditText edittext) {
		fragment = stagedetailspagefragment;
		input = edittext;
	}

	@Override
	public final void onShow(DialogInterface dialoginterface) {
		InputMethodManager inputmethodmanager = (InputMethodManager) fragment.getActivity().getSystemService("input_method");
		// Requesting the keyboard in onShow, not before show(), means the field is already
		// attached to a visible window.
		inputmethodmanager.showSoftInput(input, 2);
	}
}
