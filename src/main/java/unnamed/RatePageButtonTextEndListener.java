/*
 * Animation listener that sets the rating button's text to the one-star rate-page string when its
 * animation ends. RatePageButtonTextStartListener sets the same text at the start instead.
 */
package unnamed;

import android.view.animation.Animation;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.R;

public final class RatePageButtonTextEndListener implements Animation.AnimationListener {
    final RatePageFragment fragment;

	public RatePageButtonTextEndListener(RatePageFragment fragment) {
		this.fragment = fragment;
	}

	public final void onAnimationEnd(Animation animation) {
		RatePageFragment.getRatingButton(fragment).setText(R.string.RateController_rate_page_1_stars_button);
	}

	public final void onAnimationRepeat(Animation animation) {}

	public final void onAnimationStart(Animation animation) {}
}
