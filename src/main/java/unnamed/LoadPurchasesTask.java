/*
 * Loads stored purchases: start5 posts a LoadPurchasesRunnable to the shared looper thread, which
 * reads the database and sets purchases before finishing the task.
 */
package unnamed;

import java.util.List;

public final class LoadPurchasesTask extends BaseProcess {

	// DatabaseHelper.
	DatabaseHelper database;

	// Purchases result list.
	List purchases;

	public LoadPurchasesTask(DatabaseHelper databaseHelper) {
		this.database = databaseHelper;
	}

	@Override
	public final void start5() {
		super.start5();
		LooperThread.getInstance().getHandler().post(new LoadPurchasesRunnable(this));
	}

}
