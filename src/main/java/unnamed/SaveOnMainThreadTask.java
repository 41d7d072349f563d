/*
 * Timer task whose body runs on the main thread and calls the bound activity's saveAction with a
 * null argument.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

public final class SaveOnMainThreadTask extends MainThreadTimerTask {
    final TravelPageActivity activity;

    public SaveOnMainThreadTask(TravelPageActivity travelPageActivity) {
        this.activity = travelPageActivity;
    }

    @Override
    public final void runOnMainThread() {
        this.activity.saveAction(null);
    }
}
