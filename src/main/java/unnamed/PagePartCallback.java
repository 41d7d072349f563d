/*
 * Collects each page answer of a re-sent paged request. Every answer counts one page, and bodies
 * are appended to the task's response until the last page arrives; the whole text is then parsed
 * and the task finished.
 */
package unnamed;

import android.util.Log;

final class PagePartCallback implements ProcessFinishListener {

	final RequestResponseCallback parent;

	PagePartCallback(RequestResponseCallback paramRequestResponseCallback) {
		parent = paramRequestResponseCallback;
	}

	@Override
	public final void onFinished(BaseProcess paramUrlProcess, ServiceError paramRequestError) {
		((XmlRequestTask) parent.task.xmlTask).pageIndex += 1;
		// Errors other than 505 are rewrapped as code 500 keeping the message, and the first
		// failing page finishes the task.
		if (paramRequestError != null) {
			if (paramRequestError.code != 505) {
				paramRequestError = new ServiceError("Gidme", 500, paramRequestError.getMessage());
			}
			parent.task.xmlTask.finish(paramRequestError);
		} else {

			HttpRequestProcess localUrlProcess = (HttpRequestProcess) paramUrlProcess;

			Log.e("TAG4", "urlProcess.responseData = " + localUrlProcess.responseBody);
			((XmlRequestTask) parent.task.xmlTask).responseData = (((XmlRequestTask) parent.task.xmlTask).responseData
					+ localUrlProcess.responseBody);

			// With pagesCount 3, pageIndex reaches 3 on the third answer, and only then is the
			// concatenated response parsed.
			if (parent.task.xmlTask.pagesCount == ((XmlRequestTask) parent.task.xmlTask).pageIndex) {
				ServiceError localRequestError = parent.task.xmlTask.parseResponse();
				parent.task.xmlTask.finish(localRequestError);
			}
		}
	}
}
