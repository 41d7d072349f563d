/*
 * Shows the current speed from the app's settings manager on the track recorder screen, formatted
 * for the user's distance unit, with the matching speed unit name in a separate text view.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

public final class SpeedUpdater implements Runnable {
    final TrackRecorderPageActivity activity;

    public SpeedUpdater(TrackRecorderPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        double speed = HUDWAYApp.settingsManager.getSpeed();
        TrackRecorderPageActivity.getSpeedText(this.activity).setText(NavigationUnits.formatDistanceValue(speed, NavigationUnits.getDistanceUnit()));
        TrackRecorderPageActivity.getSpeedUnitText(this.activity).setText(NavigationUnits.getSpeedUnitName(NavigationUnits.getDistanceUnit()));
    }
}
