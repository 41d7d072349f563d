/*
 * Posts a track's stage result through the VK publisher once the base start step succeeds. If that
 * step set an error, the action finishes immediately. Publishing happens only when the track has a
 * server id, and VkPostListener finishes the action when the call reports back.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class VkPostStage extends SocialAction
{
    private TrackPageFragment fragment;
    private View anchorView;
    
    public VkPostStage(final Track2 track2, final AuthenticatedUser authenticatedUser, final TrackPageFragment fragment, final View anchorView) {
        super(track2, "VKSocialActionPostStageResult", authenticatedUser, "VK");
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
            HUDWAYApp.activityTracker.publish(this.user, this.stage.serverId, this.thumbnail, this.fragment, this.anchorView, new VkPostListener(this));
        }
    }
}
