/*
 * Finishes a results refresh by hiding the navigator and refreshing the results page, reached
 * through the outer callback's fragment.
 */
package unnamed;

final class StageResultsRefreshDoneCallback implements DoneCallback {
    final StageResultsRefreshCallback outer;

    StageResultsRefreshDoneCallback(StageResultsRefreshCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onDone() {
        this.outer.fragment.getNavigator().hide();
        this.outer.fragment.refreshPage();
    }
}
