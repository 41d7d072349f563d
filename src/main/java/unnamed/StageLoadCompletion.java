/*
 * Finishes the publish controller without an error once the asynchronous track update completes.
 */
package unnamed;

final class StageLoadCompletion implements Action
{
    final StageLoadCallback2 callback;
    
    StageLoadCompletion(final StageLoadCallback2 callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onComplete() {
        this.callback.controller.finish(null);
    }
}
