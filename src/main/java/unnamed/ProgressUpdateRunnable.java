/*
 * UI thread task that sets the progress, against a maximum of 1.0, on the overlay captured when
 * the update was posted.
 */
package unnamed;

final class ProgressUpdateRunnable implements Runnable {

	final ProgressCallback parent;
	final LockOverlay controller;
	final float progress;
	
	ProgressUpdateRunnable(ProgressCallback callback, LockOverlay ctrl, float progress) {
		this.parent = callback;
		this.controller = ctrl;
		this.progress = progress;
	}
	
	@Override
	public final void run() {
		controller.setProgress(progress, 1.0F);
	}
}
