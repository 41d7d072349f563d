package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

public final class StagePageCallback implements PromiseCancel {
	final UITouchViewChanger callback;
	final StagePageFragment fragment;

	StagePageCallback(StagePageFragment stagepagefragment, UITouchViewChanger uitouchviewchanger) {
		fragment = stagepagefragment;
		callback = uitouchviewchanger;
	}

	/**
	 * Tells the UITouchViewChanger to finish once the promise completes.
	 */
	@Override
	public final void onComplete() {
		callback.finish();
	}
}
