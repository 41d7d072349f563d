/*
 * Handles a choice in the store options dialog by matching the chosen title, ignoring case,
 * against localized button titles. Restore purchases starts a restore and activate promo code
 * opens the promo dialog, both after the options dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;
import com.EVLARIX.HUDWAY.R;

public final class StoreOptionsDialogListener implements DialogInterface.OnClickListener {
    final StorePageActivty activity;
    final String[] titles;

    public StoreOptionsDialogListener(StorePageActivty activity, String[] titles){
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which){
        // which must index the same titles array used to build the dialog; a title that matches
        // neither does nothing.
        if(this.titles[which].equalsIgnoreCase(this.activity.getString(R.string.StoreController_restore_purchases_button))) {
            dialogInterface.dismiss();
            StorePageActivty.startRestorePurchases(this.activity);
        } else if(this.titles[which].equalsIgnoreCase(this.activity.getString(R.string.StoreController_activate_promo_code_button))) {
            dialogInterface.dismiss();
            StorePageActivty.showPromoCodeDialog(this.activity);
        }
    }
}
