/*
 * Progress listener that forwards each report to the UI thread as a ProgressUiRunnable carrying
 * the process and the progress value.
 */
package unnamed;

import android.app.Activity;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class ProgressUpdateListener implements ProcessProgressListener {
    final Activity activity;
    final TrackPageFragment trackFragment;

    public ProgressUpdateListener(final TrackPageFragment trackFragment, final Activity activity) {
        this.trackFragment = trackFragment;
        this.activity = activity;
    }

    @Override
    public final void onProgress(final BaseProcess baseProcess, final float n) {
        // With no activity the report is dropped; posting through runOnUiThread keeps navigator
        // updates on the UI thread whatever thread reports progress.
        if (this.activity != null) {
            this.activity.runOnUiThread(new ProgressUiRunnable(this, baseProcess, n));
        }
    }
}
