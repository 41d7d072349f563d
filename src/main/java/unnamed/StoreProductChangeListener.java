/*
 * Property-bus listener that, each time the bound product status changes, passes the activity's
 * current purchase product back into onPurchaseStateChanged.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

final class StoreProductChangeListener implements PropertyListener {
    final StoreRestoreCallback outer;

    StoreProductChangeListener(StoreRestoreCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void propertyChanged() {
        StorePageActivty.onPurchaseStateChanged(this.outer.outer.activity, StorePageActivty.getPurchaseProduct(this.outer.outer.activity));
    }
}
