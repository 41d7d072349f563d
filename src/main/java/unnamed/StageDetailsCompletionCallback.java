/*
 * Callback handed to saveStageAsync; onDone is empty, so nothing happens when the save completes.
 */
package unnamed;

final class StageDetailsCompletionCallback implements DoneCallback {
	final StageDetailsOptionClickListener listener;

	StageDetailsCompletionCallback(StageDetailsOptionClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void onDone() {
	}
}
