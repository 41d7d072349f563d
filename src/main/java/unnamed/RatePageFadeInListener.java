/*
 * Animation listener for the rate page that chains animations. When the watched animation ends,
 * the fragment's long fade-in starts on the animated image view. Start and repeat events are
 * ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;

public final class RatePageFadeInListener implements Animation.AnimationListener {

    final RatePageFragment fragment;

    public RatePageFadeInListener(RatePageFragment fragment) {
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
