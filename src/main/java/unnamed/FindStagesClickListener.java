/*
 * Starts a search for stages in the region the nearby page is showing. A click slides the search
 * button away unless it is already hidden, so repeated clicks don't replay the animation. If a
 * region is set, it then starts an asynchronous StagesInfoRequest as a free user.
 * NearbyStagesResultListener receives the result, adds the stages and slides the button back.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.EVLARIX.HUDWAY.Controllers.NearbyPage.NearbyPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class FindStagesClickListener implements View.OnClickListener {
    final NearbyPageFragment fragment;

    public FindStagesClickListener(NearbyPageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NearbyPageFragment fragment = this.fragment;
        Log.i("Action", "find stages action");
        if (!fragment.searchButtonHidden) {
            fragment.animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.nearby_hide_search_button);
            fragment.nearbyLayout.startAnimation(fragment.animation);
            fragment.searchButtonHidden = true;
        }
        // With no region, no request starts, so the result listener that restores the button is
        // never reached from this click.
        if (fragment.displayRegion != null) {
            StagesInfoRequest request = new StagesInfoRequest(fragment.displayRegion, new FreeUserState());
            request.setListenerAsync(new NearbyStagesResultListener(fragment));
            request.start5();
        }
    }
}
