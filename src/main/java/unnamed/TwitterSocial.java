/*
 * Lazily created single instance that publishes a stage result to Twitter, keeping the OAuth
 * token, secret, nick and id as SettingsManager string settings. publish sends the stored token
 * and secret in a TwitterPublishRequest, whose outcome reaches the listener through
 * TwitterShareCallback. With no token, it hides the navigator, lays a login view over the given
 * view, and retries through TwitterLoginCallback2 after the login. saveTokens, getTokenMap,
 * isLoggedIn and logout use the same four setting names, spelled as they are.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.View.UISocial.UISocialLoginView;

import java.util.HashMap;
import java.util.Map;

public final class TwitterSocial extends SocialNetwork
{
    /*Private*/
    private static TwitterSocial instance = null;
    private TwitterSocial(){}

    /*Public*/
    public static TwitterSocial getInstance()
    {
        if (instance == null)
        {
            instance = new TwitterSocial();
        }
        return instance;
    }

    /**
     * Expects "token", "secret", "name" and "id" entries, as SocialWebViewClient builds them for
     * pageType 1.
     */
    public static void saveTokens(Map map)
    {
        SettingsManager.getInstance().setString("SettingsTwetterToken", (String)map.get("token"));
        SettingsManager.getInstance().setString("SettingsTwetterSecret", (String)map.get("secret"));
        SettingsManager.getInstance().setString("SettingsTwitterNick", (String)map.get("name"));
        SettingsManager.getInstance().setString("SettingsTwitterID", (String)map.get("id"));
    }

    /**
     * Rebuilt from settings on each call; any value never saved is "", since getString maps null
     * to "".
     */
    private static Map getTokenMap()
    {
        Map tokenMap = new HashMap();
        tokenMap.put("token", SettingsManager.getInstance().getString("SettingsTwetterToken"));
        tokenMap.put("secret", SettingsManager.getInstance().getString("SettingsTwetterSecret"));
        tokenMap.put("name", SettingsManager.getInstance().getString("SettingsTwitterNick"));
        tokenMap.put("id", SettingsManager.getInstance().getString("SettingsTwitterID"));
        return tokenMap;
    }

    public static boolean isLoggedIn()
    {
        String str = SettingsManager.getInstance().getString("SettingsTwetterToken");
        // getString never returns null, so the emptiness test decides the result; the empty token
        // that logout writes counts as logged out.
        boolean isLoggedIn = (str != null) && (!str.isEmpty());
        return isLoggedIn;
    }

    public static void logout()
    {
        SettingsManager.getInstance().setString("SettingsTwetterToken", "");
        SettingsManager.getInstance().setString("SettingsTwetterSecret", "");
        SettingsManager.getInstance().setString("SettingsTwitterNick", "");
        SettingsManager.getInstance().setString("SettingsTwitterID", "");
    }

    public final void publish(AuthenticatedUser user, int stageId, Bitmap quality, TrackPageFragment fragment, View view, SocialResultListener socialResultListener)
    {
        if (isLoggedIn())
        {
            // getTokenMap is built twice here, once for each value read.
            TwitterPublishRequest request = new TwitterPublishRequest(user, stageId, (String)getTokenMap().get("token"), (String)getTokenMap().get("secret"), quality);
            request.setListener(new TwitterShareCallback(this, socialResultListener));
            request.start5();
        }
        else
        {
            // Without a navigator nothing happens, so the listener is not called on this path.
            if (fragment.getNavigator() != null)
            {
                fragment.getNavigator().hide();
                UISocialLoginView source = new UISocialLoginView(fragment.getActivity(), 1);
                source.clearCache(true);
                ((ViewGroup)view).addView(source, view.getWidth(), view.getHeight());
                // The callback gets the view and the login view so it can remove the overlay
                // before it retries publish.
                source.startLogin(new TwitterLoginCallback2(this, view, source, fragment, user, stageId, quality, socialResultListener));
            }
        }
    }
}
