/*
 * Passes each progress value from any process straight to the publish controller's setProgress.
 */
package unnamed;

final class ProgressForwarder implements ProcessProgressListener
{
    final PublishStageResultAction controller;
    
    ProgressForwarder(final PublishStageResultAction controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onProgress(final BaseProcess baseProcess, final float progress) {
        this.controller.setProgress(progress);
    }
}
