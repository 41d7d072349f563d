/*
 * Track-list callback that stores the received list on the nearby page, then reads it back and
 * adds each entry to the page as a stage.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.NearbyPage.NearbyPageFragment;

import java.util.List;

public final class NearbyStagesListener implements TrackListCallback {
  final NearbyPageFragment fragment;

  public NearbyStagesListener(NearbyPageFragment fragment) {
    this.fragment = fragment;
  }

  public final void onTracks(List tracks) {
    NearbyPageFragment.tracks(this.fragment, tracks);
    // Each entry is cast to Stage, so the list must hold only Stage objects or the loop throws
    // ClassCastException.
    for (Stage stage : (List<Stage>) NearbyPageFragment.tracks(this.fragment)) {
      NearbyPageFragment.addStage(this.fragment, stage);
    }
  }
}
