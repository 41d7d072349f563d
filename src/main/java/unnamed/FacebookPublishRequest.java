/*
 * Builds the publish-to-Facebook request: the constructor stores the account, track id, image and
 * Facebook credentials, and buildXml appends fb_access_token then fb_app_id after the track and
 * image elements that PublishRequest adds. PublishRequest.parseDocument reads the returned post id
 * from the fb_post_id element named through postIdTag.
 */
package unnamed;

import android.graphics.Bitmap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class FacebookPublishRequest extends PublishRequest {
  private final String appIdKey = "fb_app_id";
  private final String accessTokenKey = "fb_access_token";
  private final String postIdKey = "fb_post_id";
  private String appId;
  private String accessToken;

  /**
   * authToken is sent as the access token; a trackId of 0 or a null image leaves that element out
   * of the request.
   */
  public FacebookPublishRequest(AuthenticatedUser account, int trackId, String authToken, String appId, Bitmap image) {
    super("stage_result_publish_to_facebook", ENDPOINT_URL, 1);
    this.appId = appId;
    this.accessToken = authToken;
    this.account = account;
    this.trackId = trackId;
    this.postIdTag = postIdKey;
    this.image = image;
  }

  @Override
  public final Element buildXml(Document document) {
    Element rootElement = super.buildXml(document);
    Element accessTokenElement = document.createElement(accessTokenKey);
    accessTokenElement.appendChild(document.createTextNode(accessToken));
    Element appIdElement = document.createElement(appIdKey);
    appIdElement.appendChild(document.createTextNode(appId));
    requestElement.appendChild(accessTokenElement);
    requestElement.appendChild(appIdElement);
    rootElement.appendChild(requestElement);
    return rootElement;
  }
}
