/*
 * Click handler that logs the show options action and passes the clicked view on to the fragment's
 * showOptionsAction.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class ShowOptionsActionListener implements View.OnClickListener {
    final TrackPageFragment trackFragment;

    public ShowOptionsActionListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onClick(final View view) {
        Log.i("Action", "show options action");
        this.trackFragment.showOptionsAction(view);
    }
}
