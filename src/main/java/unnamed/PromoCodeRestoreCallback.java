/*
 * Last step of the promo flow, reporting the outcome of the purchase call through onComplete. On
 * error it hides the page message and shows the error, and on success it shows a success toast. It
 * reaches the store activity through two outer links.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;

final class PromoCodeRestoreCallback implements ResultCallback3 {
    final PromoCodeRedeemCallback outer;

    PromoCodeRestoreCallback(PromoCodeRedeemCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onComplete(BaseProcess process, ServiceError error) {
        if(error != null) {
            this.outer.outer.activity.pageState.hide();
            HUDWAYApp.appEvents.showError(error, this.outer.outer.activity);
        } else {
            this.outer.outer.activity.pageState.showToastResource(R.string.StoreController_lock_alert_success_restore_purchases_processing);
        }
    }

    @Override
    public final void onError(ServiceError error) {

    }
}
