package unnamed;

import android.util.Log;

final class PurchaseFinishedListener implements PurchaseListener {

    @Override
    public final void onPurchaseFinished(BillingResult result, IabPurchase purchase) {
        Log.d("", "Purchase finished: " + result + ", purchase: " + purchase);

        if (PurchaseManager.getInstance().billingHelper == null)
            return;

        // every purchase is treated as verified
        boolean verifed = true;

        // if the purchase failed, there will not be good data,
        // so the task stops here
        if (result.isFailure()) {
            Log.d("", "BuyGooglePlayProductTask: Purchase finished with error");
            ServiceError error = new ServiceError("GooglePlayHelper", 106, "Google play buy purchase failed");
            this.owner.finish(error);
            return;
        }

        if (!verifed) {
            Log.d("", "BuyGooglePlayProductTask: The purchase is not verifed");
            ServiceError error = new ServiceError("GooglePlayHelper", 106, "Google play buy purchase failed");
            this.owner.finish(error);
            return;
        }

        // the purchase is valid, store it as the process result
        Log.d("", "BuyGooglePlayProductTask: Purchase successful.");

        PurchaseRecord rec = new PurchaseRecord();
        rec.applyTransaction(purchase);

        this.owner.product = rec;
        this.owner.finish((ServiceError) null);
    }

    PurchaseFinishedListener(GooglePlayBuyProcess owner) {
        this.owner = owner;
    }

    final GooglePlayBuyProcess owner;
}
