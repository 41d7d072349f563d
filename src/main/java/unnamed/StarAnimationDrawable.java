package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * One-shot frame animation built from an animation-list resource. When started it tells its end
 * callback once the last frame has had its time; stop drops a pending call.
 */
public final class StarAnimationDrawable extends AnimationDrawable {
	private AnimationFinishListener endCallback;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final StarAnimationEndRunnable endRunnable = new StarAnimationEndRunnable(this);

	public StarAnimationDrawable(Resources resources, int animationListId) {
		AnimationDrawable source = (AnimationDrawable) resources.getDrawable(animationListId, null);
		for (int i = 0; i < source.getNumberOfFrames(); i++) {
			addFrame(source.getFrame(i), source.getDuration(i));
		}
		setOneShot(true);
	}

	public final void setEndCallback(AnimationFinishListener callback) {
		this.endCallback = callback;
	}

	static AnimationFinishListener getEndCallback(StarAnimationDrawable drawable) {
		return drawable.endCallback;
	}

	@Override
	public void start() {
		super.start();
		handler.removeCallbacks(endRunnable);
		handler.postDelayed(endRunnable, getFramesDuration());
	}

	@Override
	public void stop() {
		super.stop();
		handler.removeCallbacks(endRunnable);
	}

	private long getFramesDuration() {
		long total = 0;
		for (int i = 0; i < getNumberOfFrames(); i++) {
			total += getDuration(i);
		}
		return total;
	}
}
