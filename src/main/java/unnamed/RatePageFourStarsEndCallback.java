/*
 * Runs when the four-star drawable animation reports that it has finished. It freezes the image on
 * the four-star end picture, stops the drawable, shows the close button and fades in the rating
 * button.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.R;

public final class RatePageFourStarsEndCallback implements AnimationFinishListener {

    final RatePageFragment fragment;

    public RatePageFourStarsEndCallback(RatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationFinished() {
        RatePageFragment.getAnimImageView(fragment).setImageResource(R.drawable.sova_4_stars_end);
        RatePageFragment.getFourStarsAnimation(fragment).stop();
        RatePageFragment.getCloseButton(fragment).setVisibility(View.VISIBLE);
        // Clearing the listener keeps this fade-in from firing whatever handler was last attached
        // to the shared animation.
        RatePageFragment.getFadeInShort(fragment).setAnimationListener(null);
        RatePageFragment.getRatingButton(fragment).startAnimation(RatePageFragment.getFadeInShort(fragment));
    }
}
