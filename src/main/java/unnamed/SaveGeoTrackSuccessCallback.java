package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class SaveGeoTrackSuccessCallback implements ResultCallback4 {

	final RoutingPageFragment fragment;
	
	public SaveGeoTrackSuccessCallback(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onResult(ServiceError error) {
		// Success shows a toast on the calling thread. Errors go to the UI thread. Both are dropped
		// when the fragment is detached.
		if (fragment.getActivity() == null) return;
		if (error == null) {
			fragment.getNavigator().showToastResource(R.string.RoutingController_lock_alert_save_geo_track_success);
		} else {
			fragment.getActivity().runOnUiThread(new SaveGeoTrackSuccessRunnable(this, error));
		}
	}
}
