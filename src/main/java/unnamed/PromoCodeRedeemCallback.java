/*
 * Continues the promo flow after activation. onError receives null on success and then calls
 * purchase for the current user, with PromoCodeRestoreCallback handling the result; a non-null
 * error hides the page message and is shown.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

final class PromoCodeRedeemCallback implements ResultCallback3 {
    final PromoCodeDialogListener outer;

    PromoCodeRedeemCallback(PromoCodeDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onError(ServiceError error) {
        if(error != null) {
            this.outer.activity.pageState.hide();
            HUDWAYApp.appEvents.showError(error, this.outer.activity);
        } else {
            PurchaseManager.getInstance().purchase(HUDWAYApp.locationHolder.user, new PromoCodeRestoreCallback(this));
        }
    }

    @Override
    public final void onComplete(BaseProcess process, ServiceError error) {

    }
}
