/*
 * Performs the request of an HttpRequestProcess on a worker thread with HttpURLConnection, copying
 * the URL, method, headers and POST body from the Apache request object. The body text goes to
 * HttpResultRunnable on the main handler, which stores it and finishes the process. Only GET and
 * POST send anything; any other method leaves the body null, which ends as an "empty result"
 * error.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

public final class HttpRequestRunnable implements Runnable {

	/**
	 * Base URL ("http://127.0.0.1:8080") that replaces the scheme, host and port of every
	 * outside URL while the path and query stay; null (the default) leaves URLs as they are.
	 */
	public static String baseUrlOverride;

	/**
	 * Returns the URL as sent: the same URL, or moved to baseUrlOverride when that is set.
	 */
	public static URL redirect(URL url) throws MalformedURLException {
		if (baseUrlOverride == null) {
			return url;
		}
		URL base = new URL(baseUrlOverride);
		// getFile keeps the path and query but drops any fragment; a base without a port gives -1,
		// which means the protocol's default port.
		return new URL(base.getProtocol(), base.getHost(), base.getPort(), url.getFile());
	}

	@Override
	public final void run() {

		String responseData = null;

		try {
			URL url = redirect(this.owner.request.getURI().toURL());
			Log.d("URLProcess", "url = " + url.toString());
			// Kept on the owner so cancel, called from another thread, can disconnect it.
			this.owner.connection = (HttpURLConnection) url.openConnection();

			// The read timeout is twice the connect timeout: timeoutSeconds 10 gives 10000 ms to
			// connect and 20000 ms to read.
			this.owner.connection.setConnectTimeout(1000 * this.owner.timeoutSeconds);
			this.owner.connection.setReadTimeout(2000 * this.owner.timeoutSeconds);
			this.owner.connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.1; en-GB; rv:1.9.2.13) Gecko/20101203 Firefox/3.6.13 (.NET CLR 3.5.30729)");

			this.owner.connection.setRequestProperty("Accept-Language", LanguageHelper.getLocaleCode(LanguageHelper.getInstance().getLanguageIndex()));

			// Set Request Header
			Header[] h = this.owner.request.getAllHeaders();
			// These are set after the defaults, so a request header with the same name replaces
			// the User-Agent or Accept-Language set above.
			if (h != null) {
				for (int i = 0; i < h.length; i++) {
					String key = h[i].getName();
					String val = h[i].getValue();
					this.owner.connection.setRequestProperty(key, val);
				}
			}

			String method = this.owner.request.getMethod();

			if (method.equals("GET")) {
				this.owner.connection.setRequestMethod("GET");
				this.owner.connection.setDoInput(true);
				this.owner.connection.connect();
				InputStream is;

				// For error statuses getInputStream throws, so the error body is read instead and
				// returned like a normal response.
				try {
					is = this.owner.connection.getInputStream();
				} catch (IOException e) {
					is = this.owner.connection.getErrorStream();
				}

				BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8" ));
				StringBuilder total = new StringBuilder();
				String line;

				// readLine drops line breaks, so a multi-line body comes back joined into one
				// line.
				while((line = rd.readLine()) != null) {
					total.append(line);
				}
				rd.close();
				is.close();

				responseData = total.toString();
			}
			else if ( method.equals( "POST" ) ) {
				this.owner.connection.setRequestMethod("POST");
				this.owner.connection.setDoInput(true);
				this.owner.connection.setDoOutput(true);

				// A request that reports POST must be an HttpPost for this cast to hold.
				HttpPost req = (HttpPost)this.owner.request;
				HttpEntity entity = req.getEntity();
				InputStream inputStream = null;

				// A POST without an entity sends nothing and leaves the body null, which later
				// becomes an "empty result" error.
				if ( entity != null ) {
					inputStream = entity.getContent();
					String message = EntityUtils.toString(entity, "UTF-8");

					DataOutputStream dos = new DataOutputStream(this.owner.connection.getOutputStream());
					dos.write(message.getBytes("UTF-8"));
					dos.flush();
					dos.close();
					inputStream.close();

					// Unlike GET, an error status here throws and goes to the IOException branch,
					// so no error body is returned.
					InputStream inStream = this.owner.connection.getInputStream();

					BufferedReader reader = new BufferedReader( new InputStreamReader( inStream, "UTF-8" ) );
					StringBuilder total = new StringBuilder();
					String line;

					while ( (line = reader.readLine()) != null) {
						total.append(line);
					}
					reader.close();
					inStream.close();

					responseData = total.toString();
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			// The connection is null when the failure came before openConnection; otherwise its
			// status code is logged before disconnecting.
			if (this.owner.connection != null) {
				try {
					Log.d("URLProcess", "response code = " + this.owner.connection.getResponseCode());
				}
				catch(Exception e2) { e2.printStackTrace(); }
				this.owner.connection.disconnect();
			}
			this.owner.finish(new ServiceError("Network", 100, e.getMessage()));
		}
		catch(Exception e) {
			e.printStackTrace();

			if (this.owner.connection != null) {
				try {
					Log.d("URLProcess", "response code = " + this.owner.connection.getResponseCode());
				}
				catch (Exception e2) { e2.printStackTrace(); }
				this.owner.connection.disconnect();
			}

			this.owner.finish(new ServiceError("Network", 100, e.getMessage()));
		}

		// Posted after failures too; the process is then already finished, so the result step only
		// sets progress to 1.
		this.owner.mainHandler.post(new HttpResultRunnable(this, responseData));
	}

	HttpRequestRunnable(HttpRequestProcess owner) {

		this.owner = owner;
	}

	final HttpRequestProcess owner;
}
