/*
 * Reports the end of billing setup once the transaction check has run: a successful setup result
 * gives onError a null error, a failed one gives error 100.
 */
package unnamed;

final class SetupCallback implements LoadedCallback {
    SetupCallback(SetupFinishedListener owner, BillingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onLoaded() {
        if (this.result.isSuccess()) {
            this.owner.callback.onError(null);
        }
        else {
            ServiceError error = new ServiceError("GooglePlayHelper", 100, "app store is not available");
            this.owner.callback.onError(error);
        }
    }

    final SetupFinishedListener owner;
    final BillingResult result;
}
