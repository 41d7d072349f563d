/*
 * Finishes the publish controller with no error after the track update started by
 * StageSaveCompletion completes.
 */
package unnamed;

final class StageSaveDone implements Action
{
    final StageSaveCompletion completion;
    
    StageSaveDone(final StageSaveCompletion completion) {
        this.completion = completion;
    }
    
    @Override
    public final void onComplete() {
        this.completion.callback.controller.finish(null);
    }
}
