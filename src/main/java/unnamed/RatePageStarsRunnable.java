/*
 * Runnable that ends the one-to-three-star sequence. It switches the image to its end drawable,
 * stops the frame animation, shows the close button and fades the rating button in.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.R;

final class RatePageStarsRunnable implements Runnable {
    final RatePageStarLoopSecondTask outerPanel;

    RatePageStarsRunnable(RatePageStarLoopSecondTask task) {
        outerPanel = task;
    }

    @Override
    public final void run() {
        RatePageFragment.getAnimImageView(outerPanel.listener.fragment).setImageResource(R.drawable.sova_1_3_stars_end);
        RatePageFragment.getOneToThreeStarsAnimation(outerPanel.listener.fragment).stop();
        RatePageFragment.getCloseButton(outerPanel.listener.fragment).setVisibility(View.VISIBLE);
        // The short fade is shared with other listeners, so its listener is cleared first;
        // otherwise starting it here would re-run whatever listener an earlier step attached.
        RatePageFragment.getFadeInShort(outerPanel.listener.fragment).setAnimationListener(null);
        RatePageFragment.getRatingButton(outerPanel.listener.fragment).startAnimation(RatePageFragment.getFadeInShort(outerPanel.listener.fragment));
    }
}
