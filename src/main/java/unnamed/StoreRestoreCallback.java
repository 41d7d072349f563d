/*
 * Final step of store setup, called through onError with null on success. It fetches the product
 * by id, binds a status listener on the property bus and applies the current state at once. It
 * then handles any error, updates the page and starts a pending restore if the saved state flags
 * one.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

final class StoreRestoreCallback implements ResultCallback3 {
    final StoreInitCallback outer;

    StoreRestoreCallback(StoreInitCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onError(ServiceError error) {
        StorePageActivty.setPurchaseProduct(this.outer.activity, PurchaseManager.getInstance().getProduct("sku_pro_mode_enabled"));
        // The binding carries later status changes to StoreProductChangeListener, while the direct
        // call below covers the state as it is at bind time.
        PropertyBus.getInstance().bind(this, "KeyGooglePlayProductStatus", StorePageActivty.getPurchaseProduct(this.outer.activity), new StoreProductChangeListener(this));
        StorePageActivty.onPurchaseStateChanged(this.outer.activity, StorePageActivty.getPurchaseProduct(this.outer.activity));
        if(error != null) {
            PurchaseManager.getInstance().handleError(error);
        }

        StorePageActivty.onPurchaseUpdated(this.outer.activity);
        if(StorePageActivty.getSavedState(this.outer.activity) != null && StorePageActivty.getSavedState(this.outer.activity).getBoolean("NeedRestoreKey", false)) {
            StorePageActivty.startRestorePurchases(this.outer.activity);
        }
    }

    @Override
    public final void onComplete(BaseProcess process, ServiceError error) {

    }
}
