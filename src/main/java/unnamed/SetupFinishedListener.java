/*
 * Reacts to billing setup: on success it runs a transaction check over the registered products and
 * reports through SetupCallback once the records are merged; on failure it reports error 100 at
 * once.
 */
package unnamed;

import android.util.Log;

public final class SetupFinishedListener implements SetupListener {

    @Override
    public final void onSetupFinished(BillingResult result) {
        Log.i("GooglePlayHelper", "Setup finished.");
        LoadedCallback loadedCallback = null;
        // If setup succeeds but the billing helper is null, neither branch runs and the callback
        // is not called.
        if (result.isSuccess() && this.manager.billingHelper != null) {
            loadedCallback = new SetupCallback(this, result);
        }

        if (loadedCallback != null) {
            CheckGooglePlayTransactionsTask task = new CheckGooglePlayTransactionsTask(this.manager.listeners);
            task.setListener(new ProductLoadedListener(this.manager, loadedCallback));
            task.start5();
        }
        else if (result.isSuccess() == false) {
            Log.e("GooglePlayHelper", "Setup failure.");
            ServiceError error = new ServiceError("GooglePlayHelper", 100, "app store is not available");
            callback.onError(error);
        }
    }

    public SetupFinishedListener(ProductManager manager, ResultCallback3 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    final ProductManager manager;
    final ResultCallback3 callback;
}
