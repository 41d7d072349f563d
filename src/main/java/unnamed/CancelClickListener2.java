/*
 * Click handler that toggles HUD visibility on the bound TravelHudFragment, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {
    final TravelHudFragment fragment;

    CancelClickListener2(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.toggleHudVisibility();
    }
}
