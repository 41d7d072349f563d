package unnamed;

/**
 * Stand-in for the Google Play in-app billing helper's inventory query listener.
 */
public interface InventoryQueryListener {

	void onQueryInventoryFinished(BillingResult result, ProductInventory inventory);
}
