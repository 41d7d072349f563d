/*
 * Handles a dialog button click on the stage details page by hiding the soft keyboard for the
 * given view and then dismissing the dialog, without changing any stage data.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class StageDetailsCancelDialogListener implements DialogInterface.OnClickListener {
	final StageDetailsPageFragment fragment;
	final View view;

	public StageDetailsCancelDialogListener(StageDetailsPageFragment stagedetailspagefragment, View view1) {
		fragment = stagedetailspagefragment;
		view = view1;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		Log.i("Action", "cancel dialog action");
		InputMethodManager inputmethodmanager = (InputMethodManager) fragment.getActivity().getSystemService("input_method");
		// The window token of the view passed at construction tells the input method which
		// window's keyboard to hide.
		inputmethodmanager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		dialoginterface.dismiss();
	}
}
