/*
 * Completes an HTTP process on the main thread: a non-null body is stored in responseBody and
 * finishes with success, a null body finishes with error 100, and a process already finished, by
 * cancel or a failure, is left as it is.
 */
package unnamed;

import android.util.Log;

final class HttpResultRunnable implements Runnable {

	@Override
	public final void run() {

		this.owner.owner.setProgress(1);

		if (!this.owner.owner.finished) {
			if (this.responseData != null) {
				this.owner.owner.responseBody = this.responseData;
				Log.i("", "URLProcess responseData = " + this.owner.owner.responseBody);
				this.owner.owner.finish((ServiceError)null);
			}
			else {
				this.owner.owner.finish(new ServiceError("Network", 100, "empty result"));
			}
		}
	}

	HttpResultRunnable(HttpRequestRunnable owner, String responseData) {
		this.owner = owner;
		this.responseData = responseData;
	}

	final HttpRequestRunnable owner;

	final String responseData;
}
