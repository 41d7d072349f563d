/*
 * When the watched animation ends, the rating button starts the fragment's shared short fade-in.
 * Any listener set on that shared animation at that moment fires as well, so attachment order
 * decides what follows.
 */
package unnamed;

import android.view.animation.Animation;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;

public final class RatePageStarsReturnListener implements Animation.AnimationListener {

    final RatePageFragment fragment;

    public RatePageStarsReturnListener(RatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        ;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RatePageFragment.getRatingButton(fragment).startAnimation(RatePageFragment.getFadeInShort(fragment));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        ;
    }
}
