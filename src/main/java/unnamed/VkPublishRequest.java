/*
 * Builds the publish-to-VK request: the constructor stores the account, track id, image, access
 * token and VK user id, and buildXml appends vk_access_token then vk_user_id after the shared
 * track and image elements. The post id comes back through PublishRequest.parseDocument under
 * vk_post_id.
 */
package unnamed;

import android.graphics.Bitmap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class VkPublishRequest extends PublishRequest {
  private final String userIdKey = "vk_user_id";
  private final String accessTokenKey = "vk_access_token";
  private final String postIdKey = "vk_post_id";
  private String userId;
  private String accessToken;

  /**
   * authToken is sent as the access token; a trackId of 0 or a null image leaves that element out.
   */
  public VkPublishRequest(AuthenticatedUser account, int trackId, String authToken, String userId, Bitmap image) {
    super("stage_result_publish_to_vk", ENDPOINT_URL, 1);
    this.userId = userId;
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
    Element userIdElement = document.createElement(userIdKey);
    userIdElement.appendChild(document.createTextNode(userId));
    requestElement.appendChild(accessTokenElement);
    requestElement.appendChild(userIdElement);
    rootElement.appendChild(requestElement);
    return rootElement;
  }
}
