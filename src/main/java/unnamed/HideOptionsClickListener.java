/*
 * Click handler that moves the track page from an options-shown view state to its matching hidden
 * state and reapplies the layout; ShowOptionsClickListener does the reverse.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class HideOptionsClickListener implements View.OnClickListener {
    final TrackPageFragment trackFragment;

    public HideOptionsClickListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onClick(final View view) {
        final TrackPageFragment trackFragment = this.trackFragment;
        Log.i("Action", "hide options action");
        // modes 3 and 4 switch back to their options-hidden counterparts 1 and 2
        if (trackFragment.viewState == 3) {
            trackFragment.viewState = 1;
        } else if (trackFragment.viewState == 4) {
            trackFragment.viewState = 2;
        }
        // applyViewState runs even when the state was neither 3 nor 4, so a click in state 1
        // simply reapplies state 1.
        trackFragment.applyViewState();
    }
}
