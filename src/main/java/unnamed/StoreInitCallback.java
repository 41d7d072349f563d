/*
 * Continues store page setup after the purchase service reports back through onError, where null
 * means success. On error it handles the error, updates the page and starts a pending restore if
 * the saved state asks for one. On success it refreshes billing and gets product info. Products
 * that are already loaded go straight to StoreRestoreCallback, a ready manager loads them with a
 * task, and otherwise StoreRestoreCallback receives an unavailable-store error.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

import java.util.ArrayList;

public final class StoreInitCallback implements ResultCallback3 {
    final StorePageActivty activity;

    public StoreInitCallback(StorePageActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ServiceError error) {
        if(error != null) {
            PurchaseManager.getInstance().handleError(error);
            StorePageActivty.onPurchaseUpdated(this.activity);
            // A restore starts only when the saved state exists and its NeedRestoreKey flag is
            // true.
            if(StorePageActivty.getSavedState(this.activity) != null && StorePageActivty.getSavedState(this.activity).getBoolean("NeedRestoreKey", false)) {
                StorePageActivty.startRestorePurchases(this.activity);
            }
        } else {
            // The list handed to PurchaseQueryListener starts empty.
            ArrayList productIds = new ArrayList();
            PurchaseManager.getInstance().billingHelper.refresh();
            ProductManager manager = PurchaseManager.getInstance();
            ResultCallback3 callback = new StoreRestoreCallback(this);
            if(manager.loaded) {
                callback.onError((ServiceError)null);
            } else if(manager.ready) {
                LoadAppStoreProductsTask task = new LoadAppStoreProductsTask(manager.listeners);
                task.setListener(new PurchaseQueryListener(manager, productIds, callback));
                task.start5();
            } else {
                callback.onError(new ServiceError("GooglePlayHelper", 100, "app store is not available"));
            }
        }
    }

    @Override
    public final void onComplete(BaseProcess process, ServiceError error) {

    }
}
