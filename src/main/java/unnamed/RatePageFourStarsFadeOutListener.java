/*
 * Starts the fragment's long fade-in on the animated image view as soon as the watched animation
 * ends, so the four-star flow fades the image in only after the previous step completes. The other
 * callbacks are no-ops.
 */
package unnamed;

import android.view.animation.Animation;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;

public final class RatePageFourStarsFadeOutListener implements Animation.AnimationListener {

    final RatePageFragment fragment;

    public RatePageFourStarsFadeOutListener(RatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        ;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RatePageFragment.getAnimImageView(fragment).startAnimation(RatePageFragment.getFadeInLong(fragment));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        ;
    }
}
