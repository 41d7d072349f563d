/*
 * Callback that, when done, draws the stage's finish track on the nearby page and does nothing for
 * a stage without one.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.NearbyPage.NearbyPageFragment;

public final class NearbyItemActionListener implements DoneCallback {
  final NearbyPageFragment fragment;
  final Stage stage;

  public NearbyItemActionListener(NearbyPageFragment nearbyPageFragment, Stage stage) {
    this.fragment = nearbyPageFragment;
    this.stage = stage;
  }

  @Override
  public final void onDone() {
    if (this.stage.finishTrack != null) {
      NearbyPageFragment.showTrack(this.fragment, this.stage.finishTrack);
    }
  }
}
