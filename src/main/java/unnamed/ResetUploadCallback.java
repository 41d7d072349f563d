/*
 * Cancel callback for an upload: it cancels the running publish task, then resets the loaded
 * track's serverId to 0.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class ResetUploadCallback implements ActionCallback {
    final PublishStageResultAction progressTask;
    final TrackPageFragment trackFragment;

    public ResetUploadCallback(final TrackPageFragment trackFragment, final PublishStageResultAction progressTask) {
        this.trackFragment = trackFragment;
        this.progressTask = progressTask;
    }

    /**
     * The page must hold a track when this runs, since serverId is written without a null check.
     */
    @Override
    public final void onCancel() {
        this.progressTask.cancel();
        TrackPageFragment.getTrack(this.trackFragment).serverId = 0;
    }
}
