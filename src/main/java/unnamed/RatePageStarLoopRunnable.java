/*
 * Applies the one-to-three-star end state on the UI thread once the loop task fires. It sets the
 * end picture, stops the drawable, shows the close button and plays the shared short fade-in on
 * the rating button.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.R;

final class RatePageStarLoopRunnable implements Runnable {

    final RatePageStarLoopTask task;

    RatePageStarLoopRunnable(RatePageStarLoopTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        RatePageFragment.getAnimImageView(task.listener.fragment).setImageResource(R.drawable.sova_1_3_stars_end);
        RatePageFragment.getOneToThreeStarsAnimation(task.listener.fragment).stop();
        RatePageFragment.getCloseButton(task.listener.fragment).setVisibility(View.VISIBLE);
        // The listener is cleared so the fade-in does not trigger a handler attached earlier.
        RatePageFragment.getFadeInShort(task.listener.fragment).setAnimationListener(null);
        RatePageFragment.getRatingButton(task.listener.fragment).startAnimation(RatePageFragment.getFadeInShort(task.listener.fragment));
    }
}
