/*
 * Completion handler for the stage search started by FindStagesClickListener. On success, each
 * returned stage is added to the nearby page. Whether the search succeeded or failed, a hidden
 * search button is then slid back in and the hidden flag cleared.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import com.EVLARIX.HUDWAY.Controllers.NearbyPage.NearbyPageFragment;
import com.EVLARIX.HUDWAY.R;

import java.util.ArrayList;

public final class NearbyStagesResultListener implements ProcessFinishListener {
  final NearbyPageFragment fragment;

  NearbyStagesResultListener(NearbyPageFragment fragment) {
    this.fragment = fragment;
  }

  public final void onFinished(BaseProcess baseProcess, ServiceError error) {
    if (error == null) {
      StagesInfoRequest stagesRequest = (StagesInfoRequest)baseProcess;
      for (Stage stage : (ArrayList<Stage>) stagesRequest.stages) {
        NearbyPageFragment.addStage(this.fragment, stage);
      }
    }

    // This check sits outside the error test, so a failed search still restores the button.
    if (NearbyPageFragment.searchButtonHidden(this.fragment)) {
      NearbyPageFragment.animation(this.fragment, AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.nearby_show_search_button));
      NearbyPageFragment.nearbyLayout(this.fragment).startAnimation(NearbyPageFragment.animation(this.fragment));
      NearbyPageFragment.searchButtonHidden(this.fragment, false);
    }
  }
}
