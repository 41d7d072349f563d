/*
 * Publishes a stage result to VK using the token, expiry and user id that SocialWebViewClient
 * saves for pageType 2. publish checks the stored token. With one, it sends a VkPublishRequest
 * whose outcome reaches the listener through VkShareCallback. Without one, it hides the navigator,
 * lays a login view over the given view, and retries through VkLoginCallback once the login
 * finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.View.UISocial.UISocialLoginView;

import java.util.HashMap;
import java.util.Map;

public final class VkSocial extends SocialNetwork
{
    /*Private*/
    private static Map getTokenMap()
    {
        // Any setting never saved comes back as "", since getString maps null to "".
        Map tokenMap = new HashMap();
        tokenMap.put("token", SettingsManager.getInstance().getString("SettingsVKToken"));
        tokenMap.put("expires", SettingsManager.getInstance().getString("SettingsTokenTime"));
        tokenMap.put("id", SettingsManager.getInstance().getString("SettingsVKID"));
        return tokenMap;
    }

    /*Public*/
    public static void logout()
    {
        SettingsManager.getInstance().setString("SettingsVKToken", "");
        SettingsManager.getInstance().setString("SettingsTokenTime", "");
        SettingsManager.getInstance().setString("SettingsVKID", "");
    }

    public final void publish(AuthenticatedUser user, int stageId, Bitmap quality, TrackPageFragment fragment, View view, SocialResultListener socialResultListener)
    {
        String str = SettingsManager.getInstance().getString("SettingsVKToken");
        // getString never returns null, so only an empty token, such as the one logout writes,
        // sends publish to the login path.
        if ((str != null) && (!str.isEmpty()))
        {
            VkPublishRequest request = new VkPublishRequest(user, stageId, (String)getTokenMap().get("token"), (String)getTokenMap().get("id"), quality);
            request.setListener(new VkShareCallback(this, socialResultListener));
            request.start5();
        }
        else
        {
            fragment.getNavigator().hide();
            UISocialLoginView source = new UISocialLoginView(fragment.getActivity(), 2);
            source.clearCache(true);
            ((ViewGroup)view).addView(source, view.getWidth(), view.getHeight());
            // The login view, created in mode 2, covers the given view's current size, and the
            // callback gets both views so it can remove the overlay.
            source.startLogin(new VkLoginCallback(this, view, source, fragment, user, stageId, quality, socialResultListener));
        }
    }
}
