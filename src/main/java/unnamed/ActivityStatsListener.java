/*
 * Passes the bound activity to TravelPageActivity.finishIdleTrack on each property change. Once
 * the activity is finishing it does nothing.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

public final class ActivityStatsListener implements PropertyListener {
    final TravelPageActivity activity;

    public ActivityStatsListener(TravelPageActivity travelPageActivity) {
        this.activity = travelPageActivity;
    }

    @Override
    public final void propertyChanged() {
        if (this.activity.isFinishing()) {
            return;
        }
        TravelPageActivity.finishIdleTrack(this.activity);
    }
}
