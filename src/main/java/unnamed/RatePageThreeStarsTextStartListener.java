/*
 * Sets the rating button's label to the three-star text as soon as the watched animation starts,
 * so the new text is already in place while the animation runs. The end and repeat callbacks do
 * nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.R;

public final class RatePageThreeStarsTextStartListener implements Animation.AnimationListener {

    final RatePageFragment fragment;

    public RatePageThreeStarsTextStartListener(RatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        RatePageFragment.getRatingButton(fragment).setText(R.string.RateController_rate_page_3_stars_button);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        ;
    }
}
