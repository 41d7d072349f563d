/*
 * Builds the publish-to-Twitter request: the constructor stores the account, track id, image and
 * the Twitter token and secret, and buildXml appends tw_token then tw_secret after the track and
 * image elements added by PublishRequest. PublishRequest.parseDocument reads the returned post id
 * from tw_post_id.
 */
package unnamed;

import android.graphics.Bitmap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class TwitterPublishRequest extends PublishRequest {
  private final String tokenKey = "tw_token";
  private final String secretKey = "tw_secret";
  private final String postIdKey = "tw_post_id";
  private String secret;
  private String token;

  /**
   * A trackId of 0 omits the track element and a null image omits the image element.
   */
  public TwitterPublishRequest(AuthenticatedUser account, int trackId, String token, String secret, Bitmap image) {
    super("stage_result_publish_to_twitter", ENDPOINT_URL, 1);
    this.secret = secret;
    this.token = token;
    this.account = account;
    this.trackId = trackId;
    this.postIdTag = postIdKey;
    this.image = image;
  }

  @Override
  public final Element buildXml(Document document) {
    Element rootElement = super.buildXml(document);
    Element tokenElement = document.createElement(tokenKey);
    tokenElement.appendChild(document.createTextNode(token));
    Element secretElement = document.createElement(secretKey);
    secretElement.appendChild(document.createTextNode(secret));
    requestElement.appendChild(tokenElement);
    requestElement.appendChild(secretElement);
    rootElement.appendChild(requestElement);
    return rootElement;
  }
}
