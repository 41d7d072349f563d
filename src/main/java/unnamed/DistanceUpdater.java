/*
 * Refreshes the track recorder screen's distance readout from the recorder's accumulated distance:
 * one text view gets the rounded number, the other the matching unit label, both in the user's
 * chosen distance unit.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

public final class DistanceUpdater implements Runnable {
    final TrackRecorderPageActivity activity;

    public DistanceUpdater(TrackRecorderPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        double distance = TrackRecorderPageActivity.getRecorder(this.activity).distance;
        TrackRecorderPageActivity.getDistanceText(this.activity).setText(NavigationUnits.formatDistanceRounded(distance, NavigationUnits.getDistanceUnit()));
        TrackRecorderPageActivity.getDistanceUnitText(this.activity).setText(NavigationUnits.getDistanceUnitLabel(distance, NavigationUnits.getDistanceUnit()));
    }
}
