/*
 * Forwards a click to the fragment's cancelAction and passes the clicked view along.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class CancelClickListener implements View.OnClickListener {

	final TrackPageFragment fragment;

	public CancelClickListener(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.cancelAction(v);
	}

}
