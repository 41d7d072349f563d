package unnamed;

import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

/**
 * Cancelling the search overlay releases the running address search.
 */
public final class LocationCallbackForwarder implements CancelListener {

	final AddressPageActivity activity;
	final MapService loader;

	public LocationCallbackForwarder(AddressPageActivity activity, MapService loader) {
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public final void onCancel() {
		loader.release();
	}
}
