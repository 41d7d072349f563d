/*
 * Click handler that switches the map fragment between explore and navigation modes. Each click
 * inverts exploreMode, then sets the switch button text, multi-touch gestures, cursor type and
 * position-marker visibility to match the new mode.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.R;

final class NavigationModeToggleListener implements View.OnClickListener {
    final TravelMapFragment fragment;

    NavigationModeToggleListener(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void onClick(View view) {
        TravelMapFragment travelMapFragment = this.fragment;
        Log.i("Action", "Switch navigation mode action");
        travelMapFragment.exploreMode = !travelMapFragment.exploreMode;
        // Explore mode turns gestures off, uses cursor type 2 and shows the fixed position marker
        // (0 is View.VISIBLE). The early return keeps the navigation settings below from running.
        if (travelMapFragment.exploreMode) {
            travelMapFragment.navigationButton.setText(R.string.TravelController_map_explore_mode_button_android);
            travelMapFragment.mapContainer.setMultiTouchControls(false);
            travelMapFragment.mapContainer.setCursorType(2);
            travelMapFragment.positionMarker.setVisibility(0);
            return;
        }
        // Navigation mode turns gestures on, uses cursor type 1, re-centers on the current
        // position at scale 500 and hides the marker (8 is View.GONE).
        travelMapFragment.navigationButton.setText(R.string.TravelController_map_navigation_mode_button_android);
        travelMapFragment.mapContainer.setMultiTouchControls(true);
        travelMapFragment.mapContainer.setCursorType(1);
        travelMapFragment.mapContainer.showCurrentPositionWithNewScale(500.0f, false);
        travelMapFragment.positionMarker.setVisibility(8);
    }
}
