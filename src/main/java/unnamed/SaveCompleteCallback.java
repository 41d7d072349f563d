/*
 * Runs once the downloaded stage has been saved. It applies the downloaded stage to the page, then
 * reapplies whatever stage the page data now holds, shows a download-success toast and refreshes
 * the page.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.R;

final class SaveCompleteCallback implements DoneCallback {
    final DownloadCallback owner;
    final StageGetRequest route;

    SaveCompleteCallback(DownloadCallback owner, StageGetRequest route) {
        this.owner = owner;
        this.route = route;
    }

    @Override
    public final void onDone() {
        StagePageFragment.applyStage(this.owner.fragment, this.route.stage);
        StagePageFragment.applyStage(this.owner.fragment, StagePageFragment.getPageData(this.owner.fragment).stage);
        this.owner.fragment.getNavigator().showToastResource(R.string.StageController_lock_alert_success_download);
        this.owner.fragment.refreshPage();
    }
}
