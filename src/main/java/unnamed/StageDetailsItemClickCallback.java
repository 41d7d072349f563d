/*
 * Completion callback for the save started by StageDetailsItemClickListener; onDone is empty, so a
 * finished save triggers no update.
 */
package unnamed;

final class StageDetailsItemClickCallback implements DoneCallback {
	final StageDetailsItemClickListener listener;

	StageDetailsItemClickCallback(StageDetailsItemClickListener stagedetailsitemclicklistener) {
		listener = stagedetailsitemclicklistener;
	}

	@Override
	public final void onDone() {
	}
}
