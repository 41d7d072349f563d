package unnamed;

import android.graphics.Bitmap;

/**
 * Base for one social sharing step. A SocialActionList keys it by name.
 */
public class SocialAction2 extends BaseProcess
{
    public String category;
    public String name;
    public String networkId;
    public int userId;
    public int dbId;
    public int trackId;
    /** A track the step hands back to the track page; progress listeners show it and end the progress display. */
    public Track2 track;
    public AuthenticatedUser user;
    public ServiceError error;
    protected Bitmap thumbnail;
    
    public final void setThumbnail(final Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
    
    public SocialAction2(final String name, final AuthenticatedUser user, final String category) {
        this.name = name;
        this.user = user;
        this.category = category;
    }
    
    @Override
    public void start5() {
        // Clears the previous error and refreshes userId before the base process starts. With no
        // user, the old userId is kept.
        this.error = null;
        if (this.user != null) {
            this.userId = this.user.getServerId();
        }
        super.start5();
    }
}
