/*
 * Timer task scheduled after a failed rebuild search; on the main thread it requests another
 * rebuild.
 */
package unnamed;

final class SearchRetryTask extends MainThreadTimerTask {
    final TrackSearchCallback parent;

    SearchRetryTask(TrackSearchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void runOnMainThread() {
        parent.task.requestRebuild();
    }

}
