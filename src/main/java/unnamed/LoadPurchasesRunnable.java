/*
 * Reads every row of the purchase table into PurchaseRecord objects, stores the list on the task
 * and finishes it with no error.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

final class LoadPurchasesRunnable implements Runnable {

	final LoadPurchasesTask	task;

	LoadPurchasesRunnable(LoadPurchasesTask paramLoadPurchasesTask) {
		this.task = paramLoadPurchasesTask;
	}

	@Override
	public final void run() {
		List localList = new ArrayList();
		// The column order in this query fixes the cursor indexes 0 to 4 used below.
		Cursor localCursor = task.database.database.rawQuery("SELECT id, name, server_id, transaction_data, transaction_id FROM purchase", null);

		while (localCursor.moveToNext()) {

			PurchaseRecord inAppBillingPurchaseRecord = new PurchaseRecord();
			inAppBillingPurchaseRecord.id = localCursor.getInt(0);
			inAppBillingPurchaseRecord.name = localCursor.getString(1);
			inAppBillingPurchaseRecord.serverId = localCursor.getInt(2);

			String transJson = localCursor.getString(3);
			
			// Stored transaction data that fails to parse leaves the record without transaction
			// data instead of stopping the load.
			try {
				inAppBillingPurchaseRecord.transactionData = GooglePurchase
						.parse(transJson);
			} catch (Exception localException) {
				inAppBillingPurchaseRecord.transactionData = null;
			}

			inAppBillingPurchaseRecord.transactionId = localCursor.getString(4);

			localList.add(inAppBillingPurchaseRecord);

		}
		// The cursor is closed before finish, so the query's resources are released before
		// listeners run.
		localCursor.close();
		this.task.purchases = localList;
		this.task.finish(null);
	}
}
