/*
 * Runs TravelPageActivity.autoFinishCheck on the bound activity whenever a bound property changes.
 * It skips the check once the activity is finishing, so nothing runs against a closing screen.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

public final class ActivityRefreshListener implements PropertyListener {
    final TravelPageActivity activity;

    public ActivityRefreshListener(TravelPageActivity travelPageActivity) {
        this.activity = travelPageActivity;
    }

    @Override
    public final void propertyChanged() {
        if (this.activity.isFinishing()) {
            return;
        }
        TravelPageActivity.autoFinishCheck(this.activity);
    }
}
