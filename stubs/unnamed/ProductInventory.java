package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Play in-app billing helper's inventory: the store's product details and the
 * user's purchases, by product id.
 */
public class ProductInventory {

	public final Map<String, ProductDetail> details = new HashMap<String, ProductDetail>();

	public final Map<String, IabPurchase> purchases = new HashMap<String, IabPurchase>();

	public IabPurchase getPurchase(String productId) {
		return purchases.get(productId);
	}
}
