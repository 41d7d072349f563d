/*
 * Base for the social publishing requests: buildXml adds an optional track reference and an
 * optional JPEG image, parseDocument reads the post id from the tag named by postIdTag, and
 * runNext maps three error codes to token revocation errors. Subclasses set image, postIdTag and
 * trackId before the XML is built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class PublishRequest extends UserTask {
  Bitmap image;
  String postIdTag;
  /**
   * Stays null when postIdTag is unset or empty, or when the response has no element with that
   * tag.
   */
  private String publishedPostId;
  int trackId;
  
  private static String errorDomain = "AcmeSocailSharingErrorDomain";

  public PublishRequest(String type, String endpoint, int tagCount)
  {
    super(type, endpoint, 1);
  }

  @Override
  public Element buildXml(Document document)
  {
    Element rootElement = super.buildXml(document);
    // A trackId of 0 means no track; otherwise only the server id is set on a fresh Track2 before
    // it is serialized.
    if (trackId != 0)
    {
      Track2 trackObj = new Track2();
      trackObj.serverId = trackId;
      Element trackElement = trackObj.toXml(document);
      requestElement.appendChild(trackElement);
    }
    if (image != null)
    {
      Bitmap imageBitmap = image;
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      // The image is compressed at quality 100, then Base64 encoded with default flags, which wrap
      // lines, and sent as the text of an image element.
      imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
      byte[] imageBytes = outputStream.toByteArray();
      String encodedImage = Base64.encodeToString(imageBytes, 0);
      Element imageElement = document.createElement("image");
      Text imageText = document.createTextNode(encodedImage);
      imageElement.appendChild(imageText);
      requestElement.appendChild(imageElement);
    }
    return rootElement;
  }

  @Override
  public final void parseDocument(Document document)
  {
    super.parseDocument(document);
    if (postIdTag != null && !postIdTag.isEmpty()) {
      Node postIdNode = document.getElementsByTagName(postIdTag).item(0);
      publishedPostId = postIdNode != null ? postIdNode.getTextContent() : null;
    }
  }

  @Override
  public final ServiceError runNext()
  {
    ServiceError err = null;
    // Codes 3310, 3320 and 3330 return an error in this class's domain asking to revoke the VK,
    // Twitter or Facebook token; any other code defers to UserTask.runNext.
    switch (errorCode)
    {
    default: err = super.runNext(); break;
    case 3310: err = new ServiceError(errorDomain, errorCode, "please, revoke VK token"); break;
    case 3320: err = new ServiceError(errorDomain, errorCode, "please, revoke Twitter token"); break;
    case 3330: err = new ServiceError(errorDomain, errorCode, "please, revoke Facebook token"); 
    }
    return err;
  }
}
