/*
 * Saves purchase records to the database by posting a SaveToDbPurchasesRunnable to the shared
 * looper thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SaveToDbPurchasesTask extends BaseProcess {

	DatabaseHelper database;

	List purchases;

	public SaveToDbPurchasesTask(DatabaseHelper databaseHelper, List paramList) {
		this.database = databaseHelper;
		// Copies the list so later changes to the caller's list do not change what is saved.
		this.purchases = new ArrayList(paramList);
	}

	@Override
	public final void start5() {
		super.start5();
		LooperThread.getInstance().getHandler().post(new SaveToDbPurchasesRunnable(this));
	}
}
