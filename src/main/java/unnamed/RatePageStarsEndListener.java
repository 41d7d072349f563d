/*
 * Animation listener that starts the rate page's long fade-in on the animated image view when its
 * animation ends. Its other callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;

public final class RatePageStarsEndListener implements Animation.AnimationListener {
    final RatePageFragment fragment;

	public RatePageStarsEndListener(RatePageFragment fragment) {
		this.fragment = fragment;
	}

	public final void onAnimationEnd(Animation animation) {
		RatePageFragment.getAnimImageView(fragment).startAnimation(RatePageFragment.getFadeInLong(fragment));
	}

	public final void onAnimationRepeat(Animation animation) {}

	public final void onAnimationStart(Animation animation) {}
}
