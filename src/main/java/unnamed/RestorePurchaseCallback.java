/*
 * Handles the end of a purchase restore on the store page. An error closes the page and is shown,
 * an empty restore closes the page, and otherwise a processing toast appears; the page's purchase
 * state is updated in every case.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;
import com.EVLARIX.HUDWAY.R;

final class RestorePurchaseCallback implements ResultCallback3 {
    final StoreRestoreResultCallback storeController;
    final CheckGooglePlayTransactionsTask restoreState;

    RestorePurchaseCallback(final StoreRestoreResultCallback storeController, final CheckGooglePlayTransactionsTask restoreState) {
        this.storeController = storeController;
        this.restoreState = restoreState;
    }

    @Override
    public final void onError(final ServiceError error) {
    }

    /**
     * A restore counts as non-empty if restoreState.purchases or loadResult.purchases has entries:
     * 0 and 2 shows the toast, 0 and 0 finishes the activity. A process of any other type leaves
     * only onPurchaseUpdated to run.
     */
    @Override
    public final void onComplete(final BaseProcess baseProcess, final ServiceError error) {
        if (error != null) {
            this.storeController.activity.finishWithResult();
            HUDWAYApp.appEvents.showError(error, this.storeController.activity);
        } else if (baseProcess != null && baseProcess instanceof SavePurchasesRequest) {
            final SavePurchasesRequest loadResult = (SavePurchasesRequest) baseProcess;
            if (this.restoreState.purchases.size() != 0 || loadResult.purchases.size() != 0) {
                this.storeController.activity.pageState.showToastResource(R.string.StoreController_lock_alert_success_restore_purchases_processing);
            } else {
                this.storeController.activity.finishWithResult();
            }
        }
        StorePageActivty.onPurchaseUpdated(this.storeController.activity);
    }
}
