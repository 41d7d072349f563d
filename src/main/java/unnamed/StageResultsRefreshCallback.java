/*
 * Action that, on completion, reloads the fragment's stage asynchronously and hands the finish to
 * StageResultsRefreshDoneCallback, which hides the navigator and refreshes.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StageResultsPage.StageResultsPageFragment;

public final class StageResultsRefreshCallback implements Action {
    final StageResultsPageFragment fragment;

    public StageResultsRefreshCallback(StageResultsPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        StageManager.getInstance().loadStageAsync(StageResultsPageFragment.getStage(this.fragment), new StageResultsRefreshDoneCallback(this));
    }
}
