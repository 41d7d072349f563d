/*
 * Stage details dialog button listener that hides the soft keyboard for the window holding the
 * anchor view, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class HideKeyboardClickListener2 implements DialogInterface.OnClickListener {
	final StageDetailsPageFragment fragment;
	final View anchor;

	public HideKeyboardClickListener2(StageDetailsPageFragment fragment, View anchor) {
		super();
		this.fragment = fragment;
		this.anchor = anchor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((InputMethodManager)this.fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.anchor.getWindowToken(), 0);
		dialog.dismiss();
	}
}
