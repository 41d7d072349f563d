/*
 * Opens a published stage result's share link in whatever app handles an ACTION_VIEW intent.
 * start5 relies on SocialAction to set an error when the stage has no positive server id; in that
 * case it finishes with that error instead of opening the link.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class OpenLinkAction  extends SocialAction
{
    /*Properties*/
    private Context context;

    /*Constructors*/
    public OpenLinkAction(Track2 stage, Context context)
    {
        super(stage, "SocialActionOpenLink", null, "Social");
        this.stage = stage;
        this.context = context;
    }

    /*Public*/
    @Override
    public final void start5()
    {
        super.start5();
        if (this.error != null)
        {
            finish(this.error);
        }
        else
        {
            String url = getShareUrl();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            this.context.startActivity(intent);
        }
    }
}
