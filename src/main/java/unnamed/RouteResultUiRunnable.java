/*
 * UI thread task that shows the route error through the shared appEvents and then hides the
 * routing fragment's navigator overlay.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

final class RouteResultUiRunnable implements Runnable {

	final RouteResultCallback2 parent;
	final ServiceError result;
	
	RouteResultUiRunnable(RouteResultCallback2 callback, ServiceError error) {
		this.parent = callback;
		this.result = error;
	}
	
	@Override
	public final void run() {
		HUDWAYApp.appEvents.showError(result);
		parent.fragment.getNavigator().hide();
	}
}
