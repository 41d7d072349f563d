/*
 * Handles the confirm click of the store page's promo code dialog. It shows a processing message,
 * then starts a promo activation request for the current user, in which ActivatePromoCallback
 * wraps PromoCodeRedeemCallback to carry the flow on. If the code is empty, it reports an error
 * and hides the message instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;
import com.EVLARIX.HUDWAY.R;

public final class PromoCodeDialogListener implements DialogInterface.OnClickListener {
    final StorePageActivty activity;
    final EditText codeField;

    public PromoCodeDialogListener(StorePageActivty activity, EditText codeField){
        this.activity = activity;
        this.codeField = codeField;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which){
        this.activity.pageState.showMessageResource(R.string.StoreController_lock_alert_activate_promo_code_processing);
        String code = this.codeField.getText().toString();
        // getText().toString() does not return null, so in practice the empty check decides, and
        // an empty code never becomes a request.
        if(code != null && !code.isEmpty()) {
            PurchaseManager manager = PurchaseManager.getInstance();
            AuthenticatedUser user = HUDWAYApp.locationHolder.user;
            PromoCodeRedeemCallback callback = new PromoCodeRedeemCallback(this);
            PromoActivationRequest request = PromoActivationRequest.create(code, user);
            request.setListener(new ActivatePromoCallback(manager, callback, code));
            request.start5();
        } else {
            // The processing message was shown unconditionally above, so this branch must hide it
            // before showing the error.
            ServiceError error = new ServiceError("Gidme", 440, "empty code");
            this.activity.pageState.hide();
            HUDWAYApp.appEvents.showError(error, this.activity);
        }
    }
}
