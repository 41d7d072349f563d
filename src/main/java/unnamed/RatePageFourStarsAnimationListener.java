/*
 * Wraps the four-star drawable animation around another animation. When the watched animation
 * starts, the four-star drawable is placed in the fragment's image view.
 */
package unnamed;

import android.view.animation.Animation;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;

public final class RatePageFourStarsAnimationListener implements Animation.AnimationListener {

    final RatePageFragment fragment;

    public RatePageFourStarsAnimationListener(RatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        RatePageFragment.getAnimImageView(fragment).setImageDrawable(RatePageFragment.getFourStarsAnimation(fragment));
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Starting the drawable only here makes its frames play after the watched animation
        // instead of during it.
        RatePageFragment.getFourStarsAnimation(fragment).start();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        ;
    }
}
