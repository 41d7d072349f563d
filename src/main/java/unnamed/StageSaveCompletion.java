package unnamed;

final class StageSaveCompletion implements DoneCallback
{
    final StageSaveCallback callback;
    final StageAddRequest request;
    
    StageSaveCompletion(final StageSaveCallback callback, final StageAddRequest request) {
        this.callback = callback;
        this.request = request;
    }
    
    @Override
    public final void onDone() {
        // When the request's track is the controller's stage, it takes the first returned track's
        // server id and its properties 10 and 11 (author id and name), then finishes. Any other
        // track goes on to publish.
        if (this.request.track.trackId == this.callback.controller.stage.trackId) {
            final StageAddRequest request = this.request;
            final Track2 stage = this.callback.controller.stage;
            if (request.parsedStage != null && request.parsedStage.tracks != null && request.parsedStage.tracks.size() > 0) {
                final Track2 item = (Track2)request.parsedStage.tracks.get(0);
                stage.serverId = item.serverId;
                stage.properties.putProperty((TrackProperty) item.properties.getProperty(10));
                stage.properties.putProperty((TrackProperty) item.properties.getProperty(11));
            }
            TrackManager.getInstance().updateTrackAsync(this.callback.controller.stage, new StageSaveDone(this));
        }
        else {
            this.callback.controller.publish();
        }
    }
}
