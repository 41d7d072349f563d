/*
 * Progress listener that posts each reported value to the UI thread as a ProgressRunnable. Reports
 * are dropped when the listener was built with a null activity, so no navigator update happens
 * then.
 */
package unnamed;

import android.app.Activity;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class UiProgressListener implements ProcessProgressListener {
    final Activity activity;
    final TrackPageFragment trackFragment;

    public UiProgressListener(final TrackPageFragment trackFragment, final Activity activity) {
        this.trackFragment = trackFragment;
        this.activity = activity;
    }

    @Override
    public final void onProgress(final BaseProcess baseProcess, final float n) {
        if (this.activity != null) {
            this.activity.runOnUiThread(new ProgressRunnable(this, n));
        }
    }
}
