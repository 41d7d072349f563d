/*
 * UI thread task for a failed geo track save. It shows the error through the shared appEvents,
 * then hides the navigator overlay.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

final class SaveGeoTrackSuccessRunnable implements Runnable {

	final SaveGeoTrackSuccessCallback parent;
	final ServiceError result;
	
	SaveGeoTrackSuccessRunnable(SaveGeoTrackSuccessCallback callback, ServiceError error) {
		this.parent = callback;
		this.result = error;
	}
	
	@Override
	public final void run() {
		HUDWAYApp.appEvents.showError(result);
		parent.fragment.getNavigator().hide();
	}
}
