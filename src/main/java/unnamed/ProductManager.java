/*
 * Holds the registered products, keyed by product id, and the list of purchase records known to
 * the app. Finish listeners feed new records in through mergeProducts, then call saveProducts to
 * write the whole list to the database and notifyListeners so each registered product applies the
 * list to itself.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductManager {

	protected ProductManager() {

	}

	public boolean ready = true;

	/**
	 * Set by PurchaseQueryListener once product details arrive from the store.
	 */
	public boolean loaded = false;
	
	private static ProductManager instance = null;

	public BillingHelper billingHelper;

	/** The app's licence key that the billing helper is made with. */
	public String key;

	public Activity activity;

	public String name;

	public DatabaseHelper database;

	public List listeners = new ArrayList();

	private Map productsByKey = new HashMap();

	public List products = new ArrayList();

	/**
	 * Empty input, or ids that were never registered, give false.
	 */
	public final boolean hasAnyProduct(String[] products) {

		boolean ret = false;

		for (String key : products) {
			PurchasableProduct product = (PurchasableProduct)this.productsByKey.get(key);
			if ((product != null) && (product.getPurchaseRecord() != null)) {

				ret = true;
				break;
			}
		}

		return ret;
	}

	/**
	 * Records match on transactionId ignoring case; a matched record only gains fields it lacks,
	 * with serverId 0 taken as unknown. A stored "ABC" with serverId 0 plus an incoming "abc" with
	 * 42 leaves one record with serverId 42. Each incoming record is compared with every stored
	 * one.
	 */
	protected final void mergeProducts(List purchaseRecords) {
		// go through all the newly available records and merge them into
		// the existing records with the same transaction id, or add them
		for (Object obj : purchaseRecords) {
			PurchaseRecord product = (PurchaseRecord)obj;

			PurchaseRecord currentProduct = null;
			for (Object obj2 : this.products) {
				PurchaseRecord record = (PurchaseRecord) obj2;

				if (record.transactionId.equalsIgnoreCase(product.transactionId)) {
					currentProduct = record;
					break;
				}
			}

			if (currentProduct != null) {
				// fill in what the existing record doesn't know yet
				if (currentProduct.transactionId == null) {
					currentProduct.transactionId = product.transactionId;
				}

				if (currentProduct.transactionData == null) {
					currentProduct.transactionData = product.transactionData;
				}

				if (currentProduct.serverId == 0) {
					currentProduct.serverId = product.serverId;
				}
			}
			else {
				this.products.add(product);
			}
		}
	}

	protected final void notifyListeners() {
		for (Object obj : this.listeners) {
			PurchasableProduct product = (PurchasableProduct)obj;
			product.applyPurchaseRecords(this.products);
		}
	}

	protected final void saveProducts() {
		// The save runs without a finish listener, so its outcome is not reported here.
		new SaveToDbPurchasesTask(this.database, this.products).start5();
	}

	public final void register(PurchasableProduct product) {
		// products that are already registered are ignored
		PurchasableProduct existing = (PurchasableProduct)this.productsByKey.get(product.productId);
		if (existing == null) {
			// Registering also adds the product to listeners, which notifyListeners and the setup
			// transaction check use; only the first product with a given id is kept.
			productsByKey.put(product.productId, product);
			this.listeners.add(product);
		}
	}
	
	public final PurchasableProduct getProduct(String productId) {

		// Returns null for an id that was never registered.
		return (PurchasableProduct)this.productsByKey.get(productId);
	}
}
