/*
 * WebView client for the social login page that reads credentials out of the final redirect URL.
 * When any page finishes, it cancels the loading listener. Only on the blank redirect page does it
 * then parse the URL by pageType: 0 stores a Facebook user id and token, 1 a Twitter OAuth token,
 * secret, id and screen name, 2 a VK id, token and expiry. After storing, it calls the result
 * listener with pageType as the code and no error. A URL missing any expected marker produces no
 * callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public final class SocialWebViewClient extends WebViewClient
{
    /*Properties*/
    public int pageType;
    /**
     * Gets onCancel after every finished page, whether or not it is the redirect page.
     */
    public ActionCallback loadingListener;
    public FacebookSocial facebook;
    public TwitterSocial twitter;
    public VkSocial vk;
    private ResultWithCodeListener callback;

    /*Constructors*/
    public SocialWebViewClient(ResultWithCodeListener resultWithCodeListener)
    {
        super();
        this.callback = resultWithCodeListener;
    }

    /*Public*/
    @Override
    public final void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if(this.loadingListener != null)
            this.loadingListener.onCancel();
        // Every other finished page is ignored past this point.
        if(url.indexOf("cloud.service.example/Blank") != -1)
        {
            Map tokens = new HashMap();
            switch(this.pageType)
            {
            case 0:
                // This marker has no leading "&", so it matches the first "user_id=" anywhere in
                // the URL.
                int userIdIndex = url.indexOf((new StringBuilder()).append("user_id").append("=").toString());
                int tokenIndex = url.indexOf((new StringBuilder()).append("&access_token").append("=").toString());
                int expiresIndex = url.indexOf((new StringBuilder()).append("&expires").append("=").toString());
                if(userIdIndex == -1 || tokenIndex == -1 || expiresIndex == -1)
                    break;
                // Each offset is the length of its marker: "user_id=" is 8, "&access_token=" is
                // 14, "&expires=" is 9. Each substring starts after its "=" and runs to the next
                // marker; expiry runs to the end. A missing marker (a denied login) leaves the page
                // unhandled; the markers must be in this order, or substring throws or cuts the
                // wrong text.
                String objectId = url.substring(8 + userIdIndex, tokenIndex);
                String token = url.substring(14 + tokenIndex, expiresIndex);
                String expiresTime = url.substring(9 + expiresIndex);
                tokens.put("token", token);
                tokens.put("id", objectId);
                tokens.put("time", expiresTime);
                // saveTokens writes through SettingsManager.setString, so settingsMap holds the
                // token before the callback below runs, and isLoggedIn is already true when
                // publish is retried.
                FacebookSocial.saveTokens(tokens);
                notifyResult(null);
                break;
            case 1:
                int oauthTokenIndex = url.indexOf((new StringBuilder()).append("oauth_token").append("=").toString());
                int oauthSecretIndex = url.indexOf((new StringBuilder()).append("&oauth_token_secret").append("=").toString());
                int twitterIdIndex = url.indexOf((new StringBuilder()).append("&user_id").append("=").toString());
                int screenNameIndex = url.indexOf((new StringBuilder()).append("&screen_name").append("=").toString());
                if(oauthTokenIndex == -1 || oauthSecretIndex == -1 || twitterIdIndex == -1 || screenNameIndex == -1)
                    break;
                // The offsets are the marker lengths: "oauth_token=" is 12, "&oauth_token_secret="
                // is 20, "&user_id=" is 9 and "&screen_name=" is 13. Each value runs to the next
                // marker and the screen name runs to the end, so the four markers must appear in
                // this order.
                String oauthToken = url.substring(12 + oauthTokenIndex, oauthSecretIndex);
                String oauthSecret = url.substring(20 + oauthSecretIndex, twitterIdIndex);
                String twitterId = url.substring(9 + twitterIdIndex, screenNameIndex);
                String screenName = url.substring(13 + screenNameIndex);
                tokens.put("token", oauthToken);
                tokens.put("secret", oauthSecret);
                tokens.put("name", screenName);
                tokens.put("id", twitterId);
                TwitterSocial.saveTokens(tokens);
                notifyResult(null);
                break;
            case 2:
                int vkIdIndex = url.indexOf((new StringBuilder()).append("user_id").append("=").toString());
                int vkTokenIndex = url.indexOf((new StringBuilder()).append("&access_token").append("=").toString());
                int vkExpiresIndex = url.indexOf((new StringBuilder()).append("&expires").append("=").toString());
                if(vkIdIndex == -1 || vkTokenIndex == -1 || vkExpiresIndex == -1)
                    break;
                // Same layout and offsets as the Facebook case; the values go straight into the
                // settings that VkSocial reads.
                String vkId = url.substring(8 + vkIdIndex, vkTokenIndex);
                String vkToken = url.substring(14 + vkTokenIndex, vkExpiresIndex);
                String vkExpires = url.substring(9 + vkExpiresIndex);
                tokens.put("token", vkToken);
                tokens.put("id", vkId);
                tokens.put("expires", vkExpires);
                SettingsManager.getInstance().setString("SettingsVKToken", (String)tokens.get("token"));
                SettingsManager.getInstance().setString("SettingsTokenTime", (String)tokens.get("expires"));
                SettingsManager.getInstance().setString("SettingsVKID", (String)tokens.get("id"));
                notifyResult(null);
                break;
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap)
    {
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
        // Load errors go only to the base class, so the result listener is not called when the
        // login page fails to load.
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return super.shouldOverrideUrlLoading(view, url);
    }

    /*Private*/
    private void notifyResult(ServiceError error)
    {
        // Sends pageType as the code with a null error, which the login callbacks treat as a
        // successful login.
        if (this.callback != null)
            this.callback.onResultWithCode(this.pageType, null);
    }
}
