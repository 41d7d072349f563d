/*
 * Reports a chain result on the fragment's handler thread. Success shows a toast and passes null
 * on, while an error either reruns the save chain or refreshes the page and passes the error on.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.R;

final class ResultRunnable implements Runnable {

	final PostResultCallback owner;
	final ServiceError result;

	ResultRunnable(PostResultCallback owner, ServiceError result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		if (result == null) {
			owner.fragment.getNavigator().showToastResource(
					R.string.TrackController_lock_alert_publish_success);
			owner.callback.onResult(result);
		} else {
			TrackPageFragment.showError(owner.fragment, result);
			owner.fragment.getNavigator().hide();
			// a share queued again after a failed login runs the chain once more
			if ((TrackPageFragment.isFacebookDone(owner.fragment)
					|| TrackPageFragment.isTwitterDone(owner.fragment)
					|| TrackPageFragment.isVkDone(owner.fragment))
					&& !TrackPageFragment.isRefreshNeeded(owner.fragment)) {
				// The same callback is passed again, so it hears only the rerun's outcome.
				TrackPageFragment.startSaveChain(owner.fragment, owner.callback);
			} else {
				owner.fragment.refreshPage();
				owner.callback.onResult(result);
			}
		}
	}

}
