/*
 * Uploads a stage result for a named user. start5 requires a user with a non-empty name and a
 * track whose serverId is 0, and finishes with code 331 or 330 otherwise. If the summary already
 * has a server id, it goes straight to publish, which sends a StageResultAddRequest. If not, a
 * StageAddRequest saves the stage first, reporting progress through ProgressForwarder and
 * delivering its result to StageSaveCallback.
 */
package unnamed;

public final class PublishStageResultAction extends SocialAction2
{
    /*Properties*/
    private static String ACTION_NAME = "SocialActionPublishStageResult";
    public Track2 stage;
    public Stage summary;
    public AuthenticatedUser user2;

    /*Constructors*/
    public PublishStageResultAction(Stage summary, Track2 track, AuthenticatedUser user2)
    {
        super(ACTION_NAME, user2, "Social");
        this.stage = track;
        this.summary = summary;
        this.user2 = user2;
    }

    /*Public*/
    final void publish()
    {
        // Needs both the track id and the summary's server id, so it can run only once the summary
        // has been saved to the server.
        StageResultAddRequest request = new StageResultAddRequest(this.stage.trackId, this.summary.serverId, this.user2);
        request.setListenerAsync(new StageLoadCallback2(this));
        request.start5();
    }

    @Override
    public final void start5()
    {
        super.start5();
        if ((this.user2 != null) && (this.user2.getName() != null) && (!this.user2.getName().isEmpty()))
        {
            if (this.stage.serverId == 0)
            {
                if (summary.serverId > 0)
                {
                    publish();
                }
                else
                {
                    StageAddRequest request = new StageAddRequest(this.summary.stageId, this.user2);
                    request.setProgressListener(new ProgressForwarder(this));
                    request.setListenerAsync(new StageSaveCallback(this));
                    request.start5();
                }
            }
            else
            {
                this.finish(new ServiceError("Social", 330, "Already Published"));
            }
        }
        else
        {
            this.finish(new ServiceError("Social", 331, "Empty user"));
        }
    }
}
