package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

/**
 * Starts the address search when the keyboard's search, done or enter key is pressed.
 */
public final class AddressEditorActionListener implements TextView.OnEditorActionListener {

	final AddressPageActivity activity;

	public AddressEditorActionListener(AddressPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN)) {
			activity.searchAction(v);
		}
		return true;
	}
}
