/*
 * Writes each purchase record to the purchase table on the looper thread, inserting records
 * without an id and updating the others, then finishes the task with no error.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;

import java.util.List;

final class SaveToDbPurchasesRunnable implements Runnable {

	final SaveToDbPurchasesTask task;

	SaveToDbPurchasesRunnable(SaveToDbPurchasesTask paramSaveToDbPurchasesTask) {
		this.task = paramSaveToDbPurchasesTask;
	}

	@Override
	public final void run() {
		for (PurchaseRecord record : (List<PurchaseRecord>) this.task.purchases) {
			String transactionData;
			ContentValues localContentValues = new ContentValues();
			localContentValues.put("name", record.name);

			localContentValues.put("server_id", Integer.valueOf(record.serverId));

			// A record without a transaction is stored with an empty string.
			if (record.transactionData == null) {
				transactionData = "";
			} else {
				transactionData = record.toJson(record.transactionData);
			}

			localContentValues.put("transaction_data", transactionData);
			localContentValues.put("transaction_id", record.transactionId);

			// On insert the new row id is written back to the record, so a later save updates that
			// row instead of adding another.
			if (record.id == 0) {
				long id = task.database.database.insert("purchase", null, localContentValues);
				// insert returns -1 on failure; the record then keeps id 0 and the failure is only
				// logged.
				if (id != -1L) {
					record.id = ((int) id);
				} else {
					Log.w("", "SaveToDBPurchasesTask: Insert in database with error");
				}
			} else {

				int updateId = task.database.database.update("purchase", localContentValues, "id=" + record.id, null);
				// update returns the number of rows changed; 0 means no row has this id, which is
				// only logged.
				if (updateId <= 0) {
					Log.w("", "SaveToDBPurchasesTask: Update in database with error");
				}

			}

		}
		this.task.finish(null);
	}
}
