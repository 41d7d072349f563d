/*
 * Product whose purchase counts only until a subscription period has passed. The constructor
 * derives the period length from the product id, isMatchingRecord also rejects records whose
 * period has ended, and refreshStatus stores the purchase and expiry dates before notifying
 * observers.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Date;

public final class SubscriptionProduct extends PurchasableProduct {

	public Date expiryDate;

	private Date finishDate;

	/**
	 * Stays 0 when the id contains no "subscription".
	 */
	private long durationSeconds;

	public SubscriptionProduct(Context paramContext, String paramString) {
		super(paramContext, paramString);
		int preIndex = productId.indexOf("subscription");
		if (preIndex != -1) {
			// Skips "subscription" and one more character. For "subscription_plan.y_1", the text
			// after the prefix is "plan.y_1", the period part "y_1", the unit "y" and the count
			// "1", giving 31536000 seconds.
			String afterPrefix = productId.substring(preIndex + 12 + 1);
			String periodPart = afterPrefix.substring(afterPrefix.indexOf(".") + 1);
			String periodCopy = new String(periodPart);
			String unitPart = periodPart.substring(0, 1);
			String countPart = periodCopy.substring(2);
			// Length of one unit in seconds: a year for "y", otherwise 31 days.
			int unitSeconds;
			if (unitPart.equalsIgnoreCase("y"))
				unitSeconds = 31536000;
			else {
				unitSeconds = 2678400;
			}
			int count = Integer.parseInt(countPart);
			durationSeconds = (unitSeconds * count);
		}
	}

	private Date calculateExpiry(PurchaseRecord paramPurchaseRecord) {
	
		Date localDate = null;
		if (paramPurchaseRecord != null) {
			
			try {
				// Missing transaction data throws here before a Date is created, so the method
				// then returns null.
				long purchaseTime = paramPurchaseRecord.transactionData.purchaseTime;
				localDate = new Date();
				// Seconds are turned into milliseconds before being added to the purchase time.
				localDate.setTime(purchaseTime + durationSeconds * 1000);
			} catch (Exception localException) {
				localException.printStackTrace();
				Log.e("", "Can't calculate finish time for subscription");
			}
			
		}
		return localDate;
	}

	private static Date calculateFinish(PurchaseRecord paramPurchaseRecord) {
		Date localDate = null;
		if (paramPurchaseRecord != null) {
		
			try {
				IabPurchase purchase = paramPurchaseRecord.transactionData;
				localDate = new Date();
				localDate.setTime(purchase.purchaseTime);
			} catch (Exception localException) {
				Log.e("", "Can't calculate finish time for subscription");
			}
			
		}
		return localDate;
	}

	@Override
	protected final boolean isMatchingRecord(PurchaseRecord paramPurchaseRecord) {
		boolean bool = false;
		// The parent check requires transaction data first, so calculateExpiry returns a date
		// here.
		if ((super.isMatchingRecord(paramPurchaseRecord))
				&& (System.currentTimeMillis() <= calculateExpiry(paramPurchaseRecord).getTime())) {
			bool = true;
		}
		return bool;
	}

	@Override
	protected final void refreshStatus() {
		// The dates are set before super.refreshStatus so observers notified there see the new
		// values.
		this.finishDate = calculateFinish(this.purchaseRecord);
		this.expiryDate = calculateExpiry(this.purchaseRecord);
		super.refreshStatus();
	}

}
