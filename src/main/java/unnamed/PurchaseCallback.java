/*
 * Purchase result callback for the store page. All of its handling sits in onError, where a null
 * error counts as success.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;
import com.EVLARIX.HUDWAY.R;

public final class PurchaseCallback implements ResultCallback3 {
    final StorePageActivty storeActivity;

    public PurchaseCallback(final StorePageActivty activty) {
        this.storeActivity = activty;
    }

    /**
     * A null error shows the success toast and sends a purchase_action analytics event; any other
     * error goes to the purchase manager, and the store activity finishes with its result.
     */
    @Override
    public final void onError(final ServiceError error) {
        if (error == null) {
            this.storeActivity.pageState.showToastResource(R.string.StoreController_lock_alert_purchase_success);
            final EventTracker tracker = HUDWAYApp.sessionTracker.analytics;
            AnalyticsReporter.send(EventTracker.createEvent("purchase_action", "common", "pay_success"));
        } else {
            PurchaseManager.getInstance().handleError(error);
            this.storeActivity.finishWithResult();
        }
    }

    /**
     * Left empty, so results delivered through this method change nothing.
     */
    @Override
    public final void onComplete(final BaseProcess baseProcess, final ServiceError error) {
    }
}
