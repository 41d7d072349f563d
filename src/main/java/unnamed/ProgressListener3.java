/*
 * Receives the progress of a fragment process and ignores it, so nothing reacts to progress.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class ProgressListener3 implements ProcessProgressListener {

	final TrackPageFragment fragment;
	
	public ProgressListener3(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgress(BaseProcess proc, float percentDone) {
	}

}
