/*
 * Holds one purchase as kept locally and on the server: the local row id, product name, server id
 * and billing transaction. applyTransaction fills it from a store purchase, parseXml from a server
 * response element, and toJson packs the transaction fields for storage.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class PurchaseRecord {
	public String name = null;

	/**
	 * Row id in the local purchase table; 0 means the record has not been inserted yet.
	 */
	public int id = 0;

	public int serverId = 0;

	public IabPurchase transactionData = null;

	public String transactionId = null;

	/**
	 * Builds a JSON object with keys itemType, jsonPurchaseInfo and signature; a put failure is
	 * printed and the partial object is still returned.
	 */
	private static String buildJson(String itemType, String jsonPurchaseInfo, String signature) {
		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put("itemType", itemType);
			localJSONObject.put("jsonPurchaseInfo", jsonPurchaseInfo);
			localJSONObject.put("signature", signature);
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
		return localJSONObject.toString();
	}
	

	protected final void applyTransaction(IabPurchase paramInAppBillingPurchaseItem) {
		// The server id and local id keep their values; only store-side fields are set.
		this.name = paramInAppBillingPurchaseItem.name;
		this.transactionData = paramInAppBillingPurchaseItem;
		this.transactionId = paramInAppBillingPurchaseItem.orderId;
	}

	public final String toJson(IabPurchase paramInAppBillingPurchaseItem) {
		return buildJson(paramInAppBillingPurchaseItem.itemType, paramInAppBillingPurchaseItem.jsonPurchaseInfo,
				paramInAppBillingPurchaseItem.signature);
	}

	public final void parseXml(Element paramDocument) {
		// getElementsByTagName searches all descendants and only the first match of each tag is
		// used; a missing tag leaves its field unchanged.
		NodeList idNodes = paramDocument.getElementsByTagName("id");
		if (idNodes.getLength() > 0) {
		
			try {
				// Non-numeric text gives 0 instead of an exception.
				this.id = Integer.parseInt(idNodes.item(0).getTextContent());
			} catch (Exception idException) {
				this.id = 0;
			}

		}
		NodeList nameNodes = paramDocument.getElementsByTagName("product_name");
		if (nameNodes.getLength() > 0) {
			this.name = nameNodes.item(0).getTextContent();
		}

		NodeList serverIdNodes = paramDocument.getElementsByTagName("server_id");
		if (serverIdNodes.getLength() > 0) {
		

			try {
				serverId = Integer.parseInt(serverIdNodes.item(0).getTextContent());
			} catch (Exception serverIdException) {
				serverId = 0;
			}

		}

		NodeList transactionDataNodes = paramDocument.getElementsByTagName("transaction_data");
		if (transactionDataNodes.getLength() > 0) {
		
			try {
				// Transaction data that fails to parse sets the field to null.
				transactionData = GooglePurchase.parse(transactionDataNodes.item(0).getTextContent());
			} catch (Exception transactionException) {
				transactionData = null;
			}
			
		}
		NodeList transactionIdNodes = paramDocument.getElementsByTagName("transaction_id");
		if (transactionIdNodes.getLength() > 0) {
			transactionId = transactionIdNodes.item(0).getTextContent();
		}

	}
}
