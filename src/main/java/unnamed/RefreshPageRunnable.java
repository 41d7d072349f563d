/*
 * Posted to the main looper by refreshPage, so the refresh runs again on the main thread.
 */
package unnamed;

final class RefreshPageRunnable implements Runnable {
    final BasePageFragment page;

    RefreshPageRunnable(BasePageFragment page) {
        this.page = page;
    }

	@Override
	public final void run() {
		page.refreshPage();
	}
}
