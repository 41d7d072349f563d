/*
 * Refreshes the map fragment's time label on the main thread. It formats the track recorder's
 * startTime with DateTimeText style 3 and sets the result on the label.
 */
package unnamed;

import android.util.Log;

import java.util.Date;

final class TimeUpdateRunnable implements Runnable {
    final TravelMapFragment fragment;

    TimeUpdateRunnable(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void run() {
        // Without a recorder it only logs. A label that has not been created yet is skipped, so
        // this runnable can safely run before onCreateView.
        if (this.fragment.trackRecorder != null) {
            Date date = this.fragment.trackRecorder.startTime;
            String formatDateTime = DateTimeText.formatDateTime(this.fragment.getActivity(), date, 3);
            if (this.fragment.timeView != null) {
                this.fragment.timeView.setText(formatDateTime);
            }
        } else {
            Log.d("TAG1", "_trackRecorder == null");
        }
    }
}
