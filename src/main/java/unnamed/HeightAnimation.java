/*
 * Grows a view's layout height from zero to a fixed target by rewriting its layout params on every
 * animation frame. AdBanner runs one on its container and one on the ad view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class HeightAnimation extends Animation {
	final AdBanner banner;
	View target;
	int targetHeight;

	public HeightAnimation(AdBanner banner, View view, int height) {
		this.banner = banner;
		this.target = view;
		this.targetHeight = height;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		ViewGroup.LayoutParams params = target.getLayoutParams();
		// Height scales with progress: a target of 150 gives 75 at interpolatedTime 0.5 and 150 at
		// 1.0.
		int newHeight = (int) (targetHeight * interpolatedTime);
		params.height = newHeight;
		target.requestLayout();
	}

	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}
}
