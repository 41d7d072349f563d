/*
 * Handles the result of a restore through onComplete. On error it hides the page message and
 * passes the error to the purchase manager. Separately, when the finished process is a
 * CheckGooglePlayTransactionsTask, it calls purchase for the current user with a
 * RestorePurchaseCallback.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

public final class StoreRestoreResultCallback implements ResultCallback3 {
    final StorePageActivty activity;

    public StoreRestoreResultCallback(StorePageActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ServiceError error) {

    }

    @Override
    public final void onComplete(BaseProcess process, ServiceError error) {
        if(error != null) {
            this.activity.pageState.hide();
            PurchaseManager.getInstance().handleError(error);
        }

        // This check does not depend on the error check above, so both branches can run for the
        // same result.
        if(process != null && process instanceof CheckGooglePlayTransactionsTask) {
            CheckGooglePlayTransactionsTask task = (CheckGooglePlayTransactionsTask)process;
            PurchaseManager.getInstance().purchase(HUDWAYApp.locationHolder.user, new RestorePurchaseCallback(this, task));
        }

    }
}
