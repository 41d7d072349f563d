/*
 * Cancel listener for the stage page that forwards a cancel to the BaseProcess given at
 * construction; the fragment reference is stored but not used.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

public final class StagePageCallback implements CancelListener {
	final BaseProcess callback;
	final StagePageFragment fragment;

	StagePageCallback(StagePageFragment stagepagefragment, BaseProcess uitouchviewchanger) {
		fragment = stagepagefragment;
		callback = uitouchviewchanger;
	}

	/**
	 * Cancels the download when the user cancels the lock.
	 */
	@Override
	public final void onCancel() {
		callback.cancel();
	}
}
