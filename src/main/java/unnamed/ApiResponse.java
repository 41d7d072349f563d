package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the HTTP status and the raw body bytes of one executed request.
 */
final class ApiResponse implements Resolver {
  private int statusCode;
  private byte[] body;
  final ApiClient client;

  public ApiResponse(ApiClient client, int statusCode, byte[] body)
  {
    this.client = client;
    this.statusCode = statusCode;
    this.body = body;
  }

  private static JSONObject parseJson(byte[] bytes)
    throws AgentException
  {
    try
    {
      String json = new String(bytes, "UTF-8");
      AgentLog.debug("Client", json);
      JSONObject object = new JSONObject(json);
      return object;
    } catch (JSONException e) {
      throw new AgentException("json exception parsing json", e);
    }
    catch (UnsupportedEncodingException e) {
      throw new AgentException("unsupported encoding parsing json", e);
    }
  }

  /**
   * Returns the HTTP status code, not a length.
   */
  public int size() {
    return this.statusCode;
  }

  /**
   * A null body returns null for any type. JSONObject or any supertype (including Object) gets
   * parsed JSON, and String gets the raw text. Any other type throws.
   */
  public Object resolve(Class t)
    throws AgentException
  {
    if (this.body == null) {
      return null;
    }

    AgentLog.debug("CLIENT", new String(this.body));
    if (t.isAssignableFrom(JSONObject.class))
    {
      return parseJson(this.body);
    }
    if (t.isAssignableFrom(String.class))
    {
      // Decoded with the platform default charset, whereas parseJson decodes as UTF-8.
      return new String(this.body);
    }

    throw new AgentException("not sure how to handle entity type:" + t);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Response status=").append(this.statusCode);
    sb.append("content=").append(this.body == null ? "" : new String(this.body));

    return sb.toString();
  }
}
