/*
 * Click handler that toggles HUD visibility on the bound TravelHudFragment, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final TravelHudFragment fragment;

    RetryClickListener(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.toggleHudVisibility();
    }
}
