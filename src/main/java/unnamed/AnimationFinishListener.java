package unnamed;

/**
 * Called when a one-shot frame animation has shown its last frame.
 */
public interface AnimationFinishListener {
	void onAnimationFinished();
}
