package unnamed;

final class ProgressApplyRunnable implements Runnable {

	final ProgressPanelListener parent;
	final float progress;
	
	ProgressApplyRunnable(ProgressPanelListener callback, float progress) {
		this.parent = callback;
		this.progress = progress;
	}
	
	@Override
	public final void run() {
		// Reads the navigator when this runs, not when the update was posted; by then the page
		// may have left its activity.
		LockOverlay navigator = parent.fragment.getNavigator();
		if (navigator != null) {
			navigator.setProgress(progress, 1.0F);
		}
	}
}
