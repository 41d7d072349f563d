/*
 * Handles the end of a stage add request. On error it finishes the controller. On success it
 * copies the server id and author fields into the controller's summary stage. It then saves that
 * stage asynchronously and hands the request on to StageSaveCompletion.
 */
package unnamed;

final class StageSaveCallback implements ProcessFinishListener
{
    final PublishStageResultAction controller;
    
    StageSaveCallback(final PublishStageResultAction controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onFinished(final BaseProcess baseProcess, final ServiceError requestError) {
        if (requestError != null) {
            this.controller.finish(requestError);
        }
        else {
            final StageAddRequest stageAddRequest = (StageAddRequest)baseProcess;
            final Stage summary = this.controller.summary;
            if (stageAddRequest.parsedStage != null) {
                summary.serverId = stageAddRequest.parsedStage.serverId;
                // Properties 10 and 11 of the first returned track become stage keys 9 and 10, the
                // author id and author name in NAMES.
                if (stageAddRequest.parsedStage.tracks != null && stageAddRequest.parsedStage.tracks.size() > 0) {
                    final Track2 item = (Track2)stageAddRequest.parsedStage.tracks.get(0);
                    final StageProperty authorIdProperty = new StageProperty(9);
                    authorIdProperty.value = ((TrackProperty)item.properties.getProperty(10)).value;
                    summary.properties.putProperty(authorIdProperty);
                    final StageProperty authorNameProperty = new StageProperty(10);
                    authorNameProperty.value = ((TrackProperty)item.properties.getProperty(11)).value;
                    summary.properties.putProperty(authorNameProperty);
                }
            }
            // The summary is saved even when nothing was parsed. The request travels with the
            // callback so that the completion can read its track.
            StageManager.getInstance().saveStageAsync(this.controller.summary, new StageSaveCompletion(this, stageAddRequest));
        }
    }
}
