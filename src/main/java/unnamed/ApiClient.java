package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

final class ApiClient {
  private AgentConfig config;
  private String baseUrl;
  private String authorization;
  private List queryParams;
  private List headers;
  private boolean useProtobuf;

  // throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T
  {
    throw (T)x;
  }

  private Resolver execute(HttpUriRequest request) {
    AgentLog.debug("Client", request.getMethod() + " " + request.getURI());
    HttpResponse response = null;

    // 15 s connect timeout and 40 s read timeout. A new client is built for every request.
    BasicHttpParams httpParameters = new BasicHttpParams();

    int timeoutConnection = 15000;
    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
    int timeoutSocket = 40000;
    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

    DefaultHttpClient client = new DefaultHttpClient(httpParameters);
    try {
      try {
    	  Calendar cal = Calendar.getInstance();
    	  // RFC 1123-style date in GMT. Locale.US keeps day and month names in English whatever
    	  // the device locale.
    	  SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    	  sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    	  request.setHeader("Date", sdf.format(cal.getTime()));
      }
      catch (Exception e)
      {
    	  AgentLog.error("Client", "Could not add date to sync header");
      }
      request.setHeader("User-Agent", "sample-agent-android/" + "2.31" + "/" + config.getAppKey() + "/" + config.getAppVersion());
      if (authorization != null) {
        request.setHeader("Authorization", authorization);
      }

      if (useProtobuf) {
        request.setHeader("Accept", "application/x-protobuf");
      }

      // Extra headers are applied last, and setHeader replaces, so they override the defaults set
      // above.
      for (Iterator i$ = headers.iterator(); i$.hasNext(); ) {
        NameValuePair header = (NameValuePair)i$.next();
        request.setHeader(header.getName(), header.getValue());
      }
      response = client.execute(request);

      int status = response.getStatusLine().getStatusCode();
      HttpEntity entity = response.getEntity();

      byte[] buf = null;

      if (entity != null) {
        // The whole body is read into memory. It stays null when the response has no entity.
        buf = EntityUtils.toByteArray(entity);
      }
      client.getConnectionManager().shutdown();
      return new ApiResponse(this, status, buf);
    } catch (ClientProtocolException e) {
      // Connections are shut down on failure as well as on success. The exception is rethrown unchecked as
      // AgentException.
      client.getConnectionManager().shutdown();
      throw rethrow(new AgentException("exception executing request", e));
    } catch (IOException e) {
      client.getConnectionManager().shutdown();
      throw rethrow(new AgentException("exception executing request", e));
    } catch (SecurityException e) {
      client.getConnectionManager().shutdown();
      throw rethrow(new AgentException("exception executing request", e));
    }
  }

  public ApiClient(AgentConfig config)
  {
    this.baseUrl = AgentConfig.getBaseUrl();
    this.config = config;
    this.queryParams = new ArrayList();
    this.headers = new ArrayList();
  }

  public ApiClient setBasicAuth(String username, String password) {
    if ((username == null) || (password == null))
      throw new IllegalArgumentException(" username or password is null");
    // Basic credentials are "user:password", encoded with the platform default charset.
    String token = username + ":" + password;
    this.authorization = ("Basic " + Base64.encodeToString(token.getBytes(), 2));
    return this;
  }

  /**
   * Values are URL-encoded as UTF-8; names are not. For example, [a="x y", b="1"] gives
   * "?a=x+y&b=1".
   */
  public Resolver get(String url)
  {
    String params = "";
    if (!this.queryParams.isEmpty()) {
      StringBuilder param_builder = new StringBuilder("?");
      for (int i = 0; i < this.queryParams.size(); i++) {
        NameValuePair param = (NameValuePair)this.queryParams.get(i);
        if (i > 0) {
          param_builder.append("&");
        }
        try {
          param_builder.append(param.getName()).append("=").append(URLEncoder.encode(param.getValue(),  "UTF-8"));
        }
        catch (UnsupportedEncodingException e) {
          throw rethrow(new AgentException("unsupported encoding while encoding querystring", e));
        }
      }
      params = param_builder.toString();
    }

    HttpGet toGet = new HttpGet(this.baseUrl + url + params);

    return execute(toGet);
  }

  /**
   * If UTF-8 is unsupported, the error is logged and the PUT is sent with no body.
   */
  public Resolver put(String url, String body)
  {
    HttpPut toPut = new HttpPut(this.baseUrl + url);
    StringEntity se = null;
    try {
      se = new StringEntity(body, "UTF-8");
      toPut.setEntity(se);
      se.setContentType("application/json");
    }
    catch (UnsupportedCharsetException e) {
      AgentLog.error("Client", "Encodeing unsupported", e);
    }

    return execute(toPut);
  }

  public Resolver postRequest(String url, String body, boolean useGzip)
  {
    HttpPost toPost = new HttpPost(this.baseUrl + url);

    if (!this.queryParams.isEmpty()) {
      try {
        toPost.setEntity(new UrlEncodedFormEntity(this.queryParams, "UTF-8"));
      }
      catch (UnsupportedEncodingException e) {
        throw rethrow(new AgentException("error encoding form params", e));
      }
    }

    // Compresses in memory. close() must come before toByteArray() so the gzip trailer is written.
    // If compression fails, the error is logged and the request is still sent.
    if (useGzip){
        try{
            byte[] data = body.getBytes();

            // compress
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(baos);
            gos.write(data);
            gos.close();

            // create entity with compressed data
            ByteArrayEntity entity = new ByteArrayEntity(baos.toByteArray());
            entity.setContentEncoding("gzip");

            toPost.setEntity(entity);
            toPost.setHeader("Content-Encoding", "gzip");
            toPost.setHeader("Accept", "application/json");
            toPost.setHeader("Content-type", "application/json");
        } catch (Exception e) {
            Log.e("PlacedAgent", "Failed to compress JSON before Post");
        }
    } else {
        StringEntity se = null;
        try {
            se = new StringEntity(body, "UTF-8");
            toPost.setEntity(se);
            toPost.setHeader("Accept", "application/json");
            toPost.setHeader("Content-type", "application/json");
        }
        catch (UnsupportedCharsetException e) {
            AgentLog.error("Client", "Encoding unsupported", e);
        }
    }

    return execute(toPost);
  }
}
