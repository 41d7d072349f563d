/*
 * Completion callback for the save started by StageDetailsEditOkListener; onDone is empty, so a
 * finished save has no effect.
 */
package unnamed;

final class StageDetailsSaveCallback implements DoneCallback {
	final StageDetailsEditOkListener listener;

	StageDetailsSaveCallback(StageDetailsEditOkListener stagedetailseditoklistener) {
		listener = stagedetailseditoklistener;
	}

	@Override
	public final void onDone() {
	}
}
