/*
 * Runs an HTTP request on a new thread through HttpRequestRunnable, which keeps the opened
 * connection here and posts the outcome back through mainHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;

import org.apache.http.client.methods.HttpRequestBase;

public class HttpRequestProcess extends BaseProcess {

	protected HttpURLConnection  connection;

	protected HttpRequestBase	request;

	protected Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Zero, the default, gives HttpURLConnection timeouts of zero, which wait without limit.
	 */
	public int timeoutSeconds;

	public String responseBody;

	public HttpRequestProcess(HttpRequestBase request) {
		super();
		this.request = request;
	}

	@Override
	public void start5() {
		super.start5();
		new Thread(new HttpRequestRunnable(this)).start();
	}

	@Override
	public final void cancel() {

		// Exceptions here, such as when no connection has been opened yet, are only printed so the
		// process is still marked canceled.
		try	{
			this.request.abort();
			this.connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.cancel();
	}
}
