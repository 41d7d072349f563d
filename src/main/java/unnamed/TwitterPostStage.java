/*
 * Posts a track's stage result to Twitter once the base start step succeeds. If that step set an
 * error, the action finishes immediately. Publishing happens only when the track has a server id,
 * and TwitterPostListener finishes the action when the call reports back.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class TwitterPostStage extends SocialAction
{
    private TrackPageFragment fragment;
    private View anchorView;
    
    public TwitterPostStage(final Track2 track2, final AuthenticatedUser authenticatedUser, final TrackPageFragment fragment, final View anchorView) {
        super(track2, "TWSocialActionPostStageResult", authenticatedUser, "Twitter");
        this.fragment = fragment;
        this.anchorView = anchorView;
    }
    
    @Override
    public final void start5() {
        super.start5();
        if (this.error != null) {
            this.finish(this.result);
        }
        else if (this.stage.serverId != 0) {
            HUDWAYApp.twitterSocial.publish(this.user, this.stage.serverId, this.thumbnail, this.fragment, this.anchorView, new TwitterPostListener(this));
        }
    }
}
