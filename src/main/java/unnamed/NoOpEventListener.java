/*
 * Result callback holding a PurchaseManager2 that ignores both completion and error, so that
 * call's results are dropped.
 */
package unnamed;

final class NoOpEventListener implements ResultCallback3 {
    final PurchaseManager2 controller;

    NoOpEventListener(PurchaseManager2 controller) {
        this.controller = controller;
    }

	@Override
	public final void onComplete(BaseProcess process, ServiceError error) { }
	@Override
	public final void onError(ServiceError error) { }
}
