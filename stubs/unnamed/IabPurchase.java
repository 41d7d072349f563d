package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Google Play in-app billing helper's purchase: the store's purchase JSON, its signature
 * and the fields read from that JSON.
 */
public class IabPurchase {

	public String itemType;

	public String jsonPurchaseInfo;

	public String signature;

	/** The product id (sku). */
	public String name;

	public String orderId;

	/** The purchase token. */
	public String id;

	public long purchaseTime;

	public IabPurchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		this.itemType = itemType;
		this.jsonPurchaseInfo = jsonPurchaseInfo;
		this.signature = signature;
		JSONObject json = new JSONObject(jsonPurchaseInfo);
		this.orderId = json.optString("orderId");
		this.name = json.optString("productId");
		this.purchaseTime = json.optLong("purchaseTime");
		this.id = json.optString("token", json.optString("purchaseToken"));
	}

	@Override
	public String toString() {
		return "IabPurchase(type:" + itemType + "): " + jsonPurchaseInfo;
	}
}
