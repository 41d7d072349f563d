/*
 * Observable product whose status follows what is known about it. Store details applied by
 * applyInventoryItem and a purchase record chosen by applyPurchaseRecords each call refreshStatus,
 * which recomputes the status and notifies observers. Title and description start from string
 * resources named after the product id and are replaced by store data once details arrive.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public class PurchasableProduct extends Observable {

	protected String description;

	protected ProductDetail inventoryItem;

	protected PurchaseRecord purchaseRecord;

	/**
	 * 0 before anything is known, 1 once store details exist, 2 once a purchase record exists.
	 */
	protected int status;

	protected String title;

	public final int getStatus() {
		return this.status;
	}

	protected String productId;

	public PurchasableProduct(Context contex, String productId) {
		this.productId = productId;
		String factoryTitle = String.format("purchase %s title", productId);
		// Looks up a string resource named "purchase <id> title"; getIdentifier returns 0 when
		// none exists, so only positive ids are read.
		int titleId = contex.getResources().getIdentifier(factoryTitle, "strings", contex.getPackageName());
		if (titleId > 0) {
			parseTitle(contex.getResources().getString(titleId));
		}
		String factoryDescription = String.format("purchase %s description", productId);
		int descriptionId = contex.getResources().getIdentifier(factoryDescription, "strings", contex.getPackageName());
		if (descriptionId > 0) {
			this.description = contex.getResources().getString(descriptionId);
		}
		this.status = 0;
	}

	public final String getTitle() {
		// Reads the title from the store details, not the title field, so it needs
		// applyInventoryItem to have run first.
		return this.inventoryItem.title;
	}

	public final ProductDetail getInventoryItem() {
		return this.inventoryItem;
	}

	public final String getProductId() {
		return this.productId;
	}

	public final PurchaseRecord getPurchaseRecord() {
		return this.purchaseRecord;
	}

	protected void refreshStatus() {
		int j = 0;
		if (this.inventoryItem != null) {
			j = 1;
		}
		// A purchase record wins over store details, so the status is 2 even when no details are
		// known.
		if (this.purchaseRecord != null) {
			j = 2;
		}
		status = j;
		setChanged();
		// Observers receive this key as the notification argument.
		notifyObservers("KeyGooglePlayProductStatus");
	}

	/**
	 * 
	 * @param paramPurchaseRecord
	 *            - Requested item to compare.
	 * @return True if the record belongs to this product and has transaction data.
	 */
	protected boolean isMatchingRecord(PurchaseRecord paramPurchaseRecord) {
		return this.productId.equalsIgnoreCase(paramPurchaseRecord.name) && paramPurchaseRecord.transactionData != null;
	}

	private void parseTitle(String paramString) {
		String str = " (";
		// "Coins (App)" becomes "Coins"; a title without " (" is kept whole.
		int i = paramString.indexOf(str);
		String trimmed;
		if (i >= 0) {
			trimmed = paramString.substring(0, i);
		} else {
			trimmed = paramString;
		}
		this.title = trimmed;
	}

	public final void applyInventoryItem(ProductDetail paramInternalProductItem) {
		// Details for another product id are ignored; the comparison ignores case.
		if (productId.equalsIgnoreCase(paramInternalProductItem.productId)) {
			this.inventoryItem = paramInternalProductItem;
			this.description = paramInternalProductItem.description;
			parseTitle(paramInternalProductItem.fullTitle);
			refreshStatus();
		}
	}

	public final void applyPurchaseRecords(List paramList) {
		// Create new list.
		ArrayList localArrayList = new ArrayList();
		// Store pointer to each item which check positive.
		for (PurchaseRecord purchaseRecord : (List<PurchaseRecord>) paramList) {
			if (isMatchingRecord(purchaseRecord)) {
				localArrayList.add(purchaseRecord);
			}
		}
		// Keep the last matching record.
		PurchaseRecord rec = null;
		Iterator localIterator = localArrayList.iterator();
		// Walks to the end so the last matching record in list order is kept; with no match the
		// record becomes null and the status drops back.
		while (localIterator.hasNext()) {
			rec = (PurchaseRecord) localIterator.next();
		}
		this.purchaseRecord = rec;
		refreshStatus();
	}

}
