/*
 * Click handler that moves the track page from an options-hidden view state to its options-shown
 * counterpart and reapplies the layout, reversing HideOptionsClickListener.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class ShowOptionsClickListener implements View.OnClickListener {
    final TrackPageFragment trackFragment;

    public ShowOptionsClickListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onClick(final View view) {
        final TrackPageFragment trackFragment = this.trackFragment;
        Log.i("Action", "show options action");
        // modes 1 and 2 switch to their options-shown counterparts 3 and 4
        if (trackFragment.viewState == 1) {
            trackFragment.viewState = 3;
        } else if (trackFragment.viewState == 2) {
            trackFragment.viewState = 4;
        }
        // The state is reapplied in every case, so a click in state 3 or 4 just redraws the
        // current state.
        trackFragment.applyViewState();
    }
}
