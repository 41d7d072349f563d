/*
 * Animation listener that starts the rate page's short fade-in on the rating button when its
 * animation ends. The start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;

public final class RatePageButtonSlideListener implements Animation.AnimationListener {
    final RatePageFragment fragment;

	public RatePageButtonSlideListener(RatePageFragment fragment) {
		this.fragment = fragment;
	}

	public final void onAnimationEnd(Animation animation) {
		RatePageFragment.getRatingButton(fragment).startAnimation(RatePageFragment.getFadeInShort(fragment));
	}

	public final void onAnimationRepeat(Animation animation) {}

	public final void onAnimationStart(Animation animation) {}
}
