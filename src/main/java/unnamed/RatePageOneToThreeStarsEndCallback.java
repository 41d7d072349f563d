/*
 * Runs when the one-to-three-star drawable animation reports that it has finished. It puts the end
 * picture in the image view, stops the drawable, shows the close button and fades in the rating
 * button.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.R;

public final class RatePageOneToThreeStarsEndCallback implements AnimationFinishListener {

    final RatePageFragment fragment;

    public RatePageOneToThreeStarsEndCallback(RatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationFinished() {
        // Cancelled first so the delayed task from a star-loop listener cannot apply this same end
        // state a second time.
        RatePageFragment.getTimer(fragment).cancel();
        RatePageFragment.getAnimImageView(fragment).setImageResource(R.drawable.sova_1_3_stars_end);
        RatePageFragment.getOneToThreeStarsAnimation(fragment).stop();
        RatePageFragment.getCloseButton(fragment).setVisibility(View.VISIBLE);
        // Clearing the listener keeps the shared fade-in from triggering a previously attached
        // handler.
        RatePageFragment.getFadeInShort(fragment).setAnimationListener(null);
        RatePageFragment.getRatingButton(fragment).startAnimation(RatePageFragment.getFadeInShort(fragment));
    }
}
