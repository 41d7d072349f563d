/*
 * Lazily created single instance that publishes a stage result to Facebook, keeping login state in
 * SettingsManager string settings. publish checks for a stored token. With one, it starts a
 * FacebookPublishRequest whose outcome reaches the listener through FacebookShareCallback. Without
 * one, it hides the navigator, lays a login view over the given view, and calls publish again
 * through FacebookLoginCallback after the login. saveTokens, isLoggedIn and logout read and write
 * the same settings keys.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.View.UISocial.UISocialLoginView;

import java.util.HashMap;
import java.util.Map;

public final class FacebookSocial extends SocialNetwork
{
    /*Private*/
    private static FacebookSocial instance = null;

    /*Constructors*/
    private FacebookSocial()
    {

    }

    /*Public*/
    public static FacebookSocial getInstance()
    {
        if (instance == null)
        {
            instance = new FacebookSocial();
        }
        return instance;
    }

    /**
     * Expects string values under "token" and "id"; a missing entry puts null into settingsMap,
     * which getString then reports as "".
     */
    public static void saveTokens(Map map)
    {
        SettingsManager.getInstance().setString("SettingsFacebookToken", (String)map.get("token"));
        SettingsManager.getInstance().setString("SettingsFacebookID", (String)map.get("id"));
    }

    public static boolean isLoggedIn()
    {
        String str = SettingsManager.getInstance().getString("SettingsFacebookToken");
        // getString never returns null, so the emptiness test decides the result; the empty token
        // that logout writes counts as logged out.
        boolean ret = (str != null) && (!str.isEmpty());
        return ret;
    }

    public static void logout()
    {
        SettingsManager.getInstance().setString("SettingsFacebookToken", "");
        SettingsManager.getInstance().setString("SettingsFacebookID", "");
        SettingsManager.getInstance().setString("SettingsFacebookNick", "");
    }

    public final void publish(AuthenticatedUser user, int stageId, Bitmap quality, TrackPageFragment fragment, View view, SocialResultListener socialResultListener)
    {
        if (isLoggedIn())
        {
            Map map = new HashMap();
            map.put("token", SettingsManager.getInstance().getString("SettingsFacebookToken"));
            map.put("id", SettingsManager.getInstance().getString("SettingsFacebookID"));
            map.put("app_id", FacebookSocial.getAppId());
            String token = (String)map.get("token");
            FacebookPublishRequest request = new FacebookPublishRequest(user, stageId, token, FacebookSocial.getAppId(), quality);
            request.setListener(new FacebookShareCallback(this, socialResultListener));
            request.start5();
        }
        else
        {
            fragment.getNavigator().hide();
            // The login view fills the given view's current size, so view must be a ViewGroup that
            // has already been laid out, or its width and height are zero.
            UISocialLoginView source = new UISocialLoginView(fragment.getActivity(), 0);
            source.clearCache(true);
            ((ViewGroup)view).addView(source, view.getWidth(), view.getHeight());
            // The callback gets the same view and login view, so it can remove the overlay before
            // it retries publish.
            source.startLogin(new FacebookLoginCallback(this, view, source, fragment, user, stageId, quality, socialResultListener));
        }
    }

    public static String getAppId()
    {
        return "YOUR_FACEBOOK_APP_ID";
    }
}
