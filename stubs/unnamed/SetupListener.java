package unnamed;

/**
 * Stand-in for the Google Play in-app billing helper's setup listener.
 */
public interface SetupListener {

	void onSetupFinished(BillingResult result);
}
