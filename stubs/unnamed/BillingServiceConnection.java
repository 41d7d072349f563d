package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for the Google Play in-app billing helper's service connection. No billing service can be had,
 * so setup finishes as the stand-in store answers: unavailable unless the store is marked available.
 */
public class BillingServiceConnection implements ServiceConnection {

	private final BillingHelper helper;

	private final SetupListener listener;

	public BillingServiceConnection(BillingHelper helper, SetupListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		helper.logDebug("Billing service connected.");
		if (!BillingHelper.serviceAvailable) {
			listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
			return;
		}
		helper.setupDone = true;
		listener.onSetupFinished(new BillingResult(0, "Setup successful."));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		helper.logDebug("Billing service disconnected.");
	}
}
