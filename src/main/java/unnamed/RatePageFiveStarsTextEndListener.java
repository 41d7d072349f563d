/*
 * Sets the rating button's label to the five-star text once the watched animation ends, so the
 * label changes only after that animation completes rather than at its start. Start and repeat do
 * nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.R;

public final class RatePageFiveStarsTextEndListener implements Animation.AnimationListener {

    final RatePageFragment fragment;

    public RatePageFiveStarsTextEndListener(RatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        ;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RatePageFragment.getRatingButton(fragment).setText(R.string.RateController_rate_page_5_stars_button);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        ;
    }
}
