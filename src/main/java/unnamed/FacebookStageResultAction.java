/*
 * Publishes a stage's result to Facebook. start5 first runs SocialAction's check that the stage
 * has a server id. It then passes the user, server id and thumbnail to the app's shared Facebook
 * instance, and FacebookStageResultCallback finishes the action with whatever error publish
 * reports.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class FacebookStageResultAction extends SocialAction
{
    /*Properties*/
    private TrackPageFragment fragment;
    private View view;

    /*Constructors*/
    public FacebookStageResultAction(Track2 stage, AuthenticatedUser user, TrackPageFragment fragment, View view)
    {
        super(stage, "FBSocialActionPostStageResult", user, "Facebook");
        this.fragment = fragment;
        this.view = view;
    }

    /*Public*/
    @Override
    public final void start5()
    {
        super.start5();
        if (this.error != null)
        {
            finish(this.result);
        }
        else if (this.stage.serverId != 0)
        {
            HUDWAYApp.facebookSocial.publish(this.user, this.stage.serverId, this.thumbnail, this.fragment, this.view, new FacebookStageResultCallback(this));
        }
    }
}
