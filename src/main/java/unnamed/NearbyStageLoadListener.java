/*
 * Receives a loaded light track and attaches it to each nearby stage whose server id matches the
 * track's stage id. The track is drawn once per match. Failed loads are ignored and change
 * nothing.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.NearbyPage.NearbyPageFragment;

import java.util.List;

public final class NearbyStageLoadListener implements ProcessFinishListener {
  final NearbyPageFragment fragment;

  public NearbyStageLoadListener(NearbyPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFinished(BaseProcess baseProcess, ServiceError error) {
    LightTrackRequest trackRequest = (LightTrackRequest)baseProcess;
    if (error == null) {
      // The loop does not stop at the first hit, so duplicate stages with one server id all get
      // the track.
      for (Stage stage : (List<Stage>) NearbyPageFragment.stages(this.fragment)) {
        if (stage.serverId == trackRequest.track.stageServerId) {
          stage.tracks.add(trackRequest.track);
          NearbyPageFragment.showTrack(this.fragment, trackRequest.track);
        }
      }
    }
  }
}
