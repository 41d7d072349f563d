/*
 * Once its dialog is shown, asks the input method service to show the soft keyboard for the held
 * text field, so typing can start without a tap.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class InputShowListener2 implements DialogInterface.OnShowListener {
	final StageDetailsPageFragment fragment;
	/**
	 * Text field the keyboard is shown for; it receives input once the dialog appears.
	 */
	final EditText input;

	public InputShowListener2(StageDetailsPageFragment fragment, EditText input) {
		super();
		this.fragment = fragment;
		this.input = input;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		((InputMethodManager)this.fragment.getActivity().getSystemService("input_method")).showSoftInput(this.input, 2);
	}
}
