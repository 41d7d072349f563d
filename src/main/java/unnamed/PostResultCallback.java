/*
 * Moves a finished process's result onto the fragment's handler, where ResultRunnable reports it
 * to the wrapped callback.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class PostResultCallback implements ProcessFinishListener {

	final TrackPageFragment fragment;
	final ResultCallback callback;

	public PostResultCallback(TrackPageFragment fragment,
			ResultCallback callback) {
		this.fragment = fragment;
		this.callback = callback;
	}

	@Override
	public final void onFinished(BaseProcess proc, ServiceError result) {
		// The process argument itself is not used.
		TrackPageFragment.getHandler(fragment).post(new ResultRunnable(this, result));
	}

}
