/*
 * Writes the recorder's start time, formatted by DateTimeText for this activity with argument 3,
 * into the track recorder screen's timer text view each time it runs.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

import java.util.Date;

public final class TrackTimeUpdater implements Runnable {
    final TrackRecorderPageActivity activity;

    public TrackTimeUpdater(TrackRecorderPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Date startTime = TrackRecorderPageActivity.getRecorder(this.activity).startTime;
        String formattedTime = DateTimeText.formatDateTime(this.activity, startTime, 3);
        TrackRecorderPageActivity.getTimerText(this.activity).setText(formattedTime);
    }
}
