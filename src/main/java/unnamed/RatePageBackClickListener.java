/*
 * Click handler that hands the tapped view to the rate page fragment's backAction, so the back
 * behaviour itself is defined in the fragment.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;

public final class RatePageBackClickListener implements View.OnClickListener {

    final RatePageFragment fragment;

    public RatePageBackClickListener(RatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.backAction(view);
    }
}
