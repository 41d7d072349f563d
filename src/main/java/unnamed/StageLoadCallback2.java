/*
 * Handles the end of a stage-result add request. On error it finishes the controller at once. On
 * success it copies the returned server id and properties 10 and 11 into the controller's track,
 * saves the track asynchronously, and finishes with no error once saving completes.
 */
package unnamed;

final class StageLoadCallback2 implements ProcessFinishListener
{
    final PublishStageResultAction controller;
    
    StageLoadCallback2(final PublishStageResultAction controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onFinished(final BaseProcess baseProcess, final ServiceError requestError) {
        if (requestError != null) {
            this.controller.finish(requestError);
        }
        else {
            final StageResultAddRequest stageResultAddRequest = (StageResultAddRequest)baseProcess;
            final Track2 stage = this.controller.stage;
            // With no returned track, the local track is saved unchanged.
            if (stageResultAddRequest.track != null) {
                stage.serverId = stageResultAddRequest.track.serverId;
                stage.properties.putProperty((TrackProperty)stageResultAddRequest.track.properties.getProperty(10));
                stage.properties.putProperty((TrackProperty)stageResultAddRequest.track.properties.getProperty(11));
            }
            TrackManager.getInstance().updateTrackAsync(this.controller.stage, new StageLoadCompletion(this));
        }
    }
}
