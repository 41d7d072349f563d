package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

/**
 * A social network a track result is shared to.
 */
public abstract class SocialNetwork {

	public abstract void publish(AuthenticatedUser user, int stageId, Bitmap image, TrackPageFragment fragment, View view, SocialResultListener listener);
}
