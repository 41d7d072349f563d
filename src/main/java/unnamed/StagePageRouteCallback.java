/*
 * Completion listener for a StageInfoRequest. On success it applies the parsed stage to the
 * fragment and refreshes the page; on any error the page is closed.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

public final class StagePageRouteCallback implements ProcessFinishListener {
    final StagePageFragment fragment;

    public StagePageRouteCallback(StagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinished(BaseProcess process, ServiceError error) {
        if (error == null) {
            StageInfoRequest request;
            request = (StageInfoRequest)process;
            StagePageFragment.applyStage(this.fragment, request.parsedStage);
            this.fragment.refreshPage();
        } else {
            this.fragment.closePage();
        }
    }
}
