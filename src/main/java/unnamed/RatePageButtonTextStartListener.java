/*
 * Animation listener that sets the rating button's text to the one-star rate-page string as soon
 * as its animation starts, so the text changes before the animation runs.
 */
package unnamed;

import android.view.animation.Animation;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.R;

public final class RatePageButtonTextStartListener implements Animation.AnimationListener {
    final RatePageFragment fragment;

	public RatePageButtonTextStartListener(RatePageFragment fragment) {
		this.fragment = fragment;
	}

	public final void onAnimationEnd(Animation animation) {}

	public final void onAnimationRepeat(Animation animation) {}

	public final void onAnimationStart(Animation animation) {
		RatePageFragment.getRatingButton(fragment).setText(R.string.RateController_rate_page_1_stars_button);
	}
}
