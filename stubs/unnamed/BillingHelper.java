package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Google Play in-app billing helper. No Play billing service can be had, so the store it
 * speaks for is unavailable and the user owns nothing: every query and purchase answers "billing
 * unavailable" (response 3). The store's state is kept here; only tests change it. As the real helper,
 * it answers later on the main thread, never within the call.
 */
public class BillingHelper {

	private static final String TAG = "BillingHelper";

	/** Whether the stand-in store answers at all; unset, it is unavailable. */
	public static boolean serviceAvailable = false;

	/** The products the stand-in store sells, by product id. */
	public static final Map<String, ProductDetail> storeProducts = new HashMap<String, ProductDetail>();

	/** The purchases the user owns in the stand-in store, by product id. */
	public static final Map<String, IabPurchase> ownedPurchases = new HashMap<String, IabPurchase>();

	public Context context;

	public boolean debugEnabled;

	public boolean setupDone;

	public ServiceConnection serviceConnection;

	private final String publicKey;

	public BillingHelper(Context context, String publicKey) {
		this.context = context.getApplicationContext();
		this.publicKey = publicKey;
	}

	/** Checks the helper can be used; this one is never disposed. */
	public void checkState() {
	}

	public void logDebug(String message) {
		if (debugEnabled) {
			Log.d(TAG, message);
		}
	}

	/** Ends a pending asynchronous operation; the stand-in answers at once, so none is pending. */
	public void flagEndAsync() {
	}

	/** Refreshes the connection to the store; nothing to refresh here. */
	public void refresh() {
	}

	/** No purchase screen is ever started, so no result belongs to the helper. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void queryInventory(final boolean querySkuDetails, final List<String> productIds, final InventoryQueryListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				answerInventory(querySkuDetails, productIds, listener);
			}
		});
	}

	private void answerInventory(boolean querySkuDetails, List<String> productIds, InventoryQueryListener listener) {
		ProductInventory inventory = new ProductInventory();
		if (!serviceAvailable) {
			listener.onQueryInventoryFinished(new BillingResult(3, "Billing service unavailable on device."), inventory);
			return;
		}
		for (String productId : productIds) {
			if (querySkuDetails && storeProducts.containsKey(productId)) {
				inventory.details.put(productId, storeProducts.get(productId));
			}
			if (ownedPurchases.containsKey(productId)) {
				inventory.purchases.put(productId, ownedPurchases.get(productId));
			}
		}
		listener.onQueryInventoryFinished(new BillingResult(0, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity activity, final String productId, final String itemType, int requestCode,
			final PurchaseListener listener, final String payload) {
		logDebug("Launching purchase flow for " + productId + ", request " + requestCode);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				answerPurchase(productId, itemType, listener, payload);
			}
		});
	}

	private void answerPurchase(String productId, String itemType, PurchaseListener listener, String payload) {
		if (!serviceAvailable) {
			listener.onPurchaseFinished(new BillingResult(3, "Billing service unavailable on device."), null);
			return;
		}
		if (!storeProducts.containsKey(productId)) {
			listener.onPurchaseFinished(new BillingResult(4, "Item unavailable."), null);
			return;
		}
		if (ownedPurchases.containsKey(productId)) {
			listener.onPurchaseFinished(new BillingResult(7, "Item already owned."), null);
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("orderId", "standin." + UUID.randomUUID());
			json.put("packageName", context.getPackageName());
			json.put("productId", productId);
			json.put("purchaseTime", System.currentTimeMillis());
			json.put("purchaseState", 0);
			json.put("developerPayload", payload);
			json.put("purchaseToken", UUID.randomUUID().toString());
			IabPurchase purchase = new IabPurchase(itemType, json.toString(), "");
			ownedPurchases.put(productId, purchase);
			listener.onPurchaseFinished(new BillingResult(0, "Success"), purchase);
		} catch (JSONException e) {
			listener.onPurchaseFinished(new BillingResult(-1002, "Bad response: " + e.getMessage()), null);
		}
	}
}
