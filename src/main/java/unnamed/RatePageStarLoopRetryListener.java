/*
 * Drives a one-to-three-star run. When the watched animation starts, the one-to-three drawable
 * goes into the image view. When it ends, the drawable starts and a fresh Timer schedules a
 * RatePageStarLoopRetryTask to run 1200 ms later.
 */
package unnamed;

import android.view.animation.Animation;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;

import java.util.Timer;

public final class RatePageStarLoopRetryListener implements Animation.AnimationListener {

    final RatePageFragment fragment;

    public RatePageStarLoopRetryListener(RatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        RatePageFragment.getAnimImageView(fragment).setImageDrawable(RatePageFragment.getOneToThreeStarsAnimation(fragment));
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RatePageFragment.getOneToThreeStarsAnimation(fragment).start();
        // Storing the new timer on the fragment lets the end callback cancel this pending task.
        RatePageFragment.setTimer(fragment, new Timer());
        RatePageFragment.getTimer(fragment).schedule(new RatePageStarLoopRetryTask(this), 1200L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        ;
    }
}
