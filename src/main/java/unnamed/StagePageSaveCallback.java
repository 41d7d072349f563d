/*
 * Completion listener for a LightTrackRequest. On success it stores the fetched track in the page
 * data, then calls saveTrackToStage to save it into the stage; on error the page is closed.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

public final class StagePageSaveCallback implements ProcessFinishListener {
    final StagePageFragment fragment;

    public StagePageSaveCallback(StagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinished(BaseProcess process, ServiceError error) {
        StagePageFragment fragment = this.fragment;
        if(error == null) {
            LightTrackRequest request;
            request = (LightTrackRequest) process;
            StagePageFragment.getPageData(fragment).track = request.track;
            StagePageFragment.saveTrackToStage(fragment);
        } else {
            fragment.closePage();
        }
    }
}
