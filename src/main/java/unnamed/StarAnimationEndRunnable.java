package unnamed;

/**
 * Tells the drawable's end callback that the animation has finished.
 */
final class StarAnimationEndRunnable implements Runnable {
	final StarAnimationDrawable drawable;

	StarAnimationEndRunnable(StarAnimationDrawable drawable) {
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		AnimationFinishListener callback = StarAnimationDrawable.getEndCallback(drawable);
		if (callback != null) {
			callback.onAnimationFinished();
		}
	}
}
