/*
 * Runs one XML request in the background. It resets the task's paging state, builds and serializes
 * the request document, queues either one HTTP process or one process per 32768-character page
 * with the matching response callback, and then starts the task's queued processes. The callbacks
 * later parse the answer and finish the task.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

final class RequestAsyncTask extends AsyncTask {
	
	final XmlRequestTask xmlTask;
	
	private RequestAsyncTask(XmlRequestTask paramXmlRequestTask) {
		this.xmlTask = paramXmlRequestTask;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		// Reset before each run so the page counter and the collected response start from zero.
		this.xmlTask.pageIndex = 0;
		((ProcessGroup) xmlTask).reset();
		((XmlRequestTask) xmlTask).responseData = "";
		// A non-null error from getError skips building, so nothing is queued here before
		// startProcesses.
		ServiceError startError = xmlTask.getError();
		if (startError == null) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			Document requestDocument = null;
			try {

				DocumentBuilder builder = factory.newDocumentBuilder();
				requestDocument = builder.newDocument();

			} catch (Exception builderException) {
				builderException.printStackTrace();
			}

			try {
				// When no document could be built, an empty request string is sent instead.
				if (requestDocument != null) {

					requestDocument.appendChild(xmlTask.buildXml(requestDocument));
					((XmlRequestTask) xmlTask).xmlRequest = ParseUtils.documentToString(requestDocument);
				} else {
					((XmlRequestTask) xmlTask).xmlRequest = "";
				}

			} catch (Exception buildException) {

				buildException.printStackTrace();
				((XmlRequestTask) xmlTask).xmlRequest = "";
			}

			Log.d("TAG4", "RSTask _xmlRequest = " + ((XmlRequestTask) xmlTask).xmlRequest);

			switch (((XmlRequestTask) xmlTask).requestType) {
			// Type 0 sends the whole request as page 1 of 1, and its answer goes to
			// RequestResponseCallback.
			case 0:
				HttpRequestProcess requestProcess = xmlTask.buildMultipartRequest(((XmlRequestTask) xmlTask).xmlRequest, 1,
						1);
				requestProcess.setListener(new RequestResponseCallback(this));
				xmlTask.addProcess(requestProcess);
				break;
			case 1:
				int k = ((XmlRequestTask) xmlTask).xmlRequest.length();
				// For 70000 characters, pagesCount = 1 + 70000/32768 = 3, giving slices 0-32768,
				// 32768-65536 and 65536-70000, since the last end is 70000 % 32768 = 4464. A
				// length that is an exact multiple of 32768 yields an empty last page.
				xmlTask.pagesCount = (1 + k / 32768);
				for (int i = 1;; i++) {
					int end;

					if (i > xmlTask.pagesCount) {
						break;
					}
					if (i == xmlTask.pagesCount) {
						end = k % 32768;
					} else {
						end = 32768;
					}

					String str = ((XmlRequestTask) xmlTask).xmlRequest
							.substring((i - 1) * 32768, end + (i - 1) * 32768);

					HttpRequestProcess pageProcess = xmlTask.buildMultipartRequest(str, i,
							xmlTask.pagesCount);

					// Each page answer goes to SinglePageCallback, which counts pages and finishes
					// the task after the last one.
					pageProcess.setListener(new SinglePageCallback(this));
					xmlTask.addProcess(pageProcess);

				}
				break;
			default:
				break;
			}
		}
		// Runs even when nothing was queued, including for request types other than 0 and 1.
		xmlTask.startProcesses();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPreExecute();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Constructor used by XmlRequestTask.start5; the byte argument is ignored.
	 */
	RequestAsyncTask(XmlRequestTask paramXmlRequestTask, byte paramByte) {
		this(paramXmlRequestTask);
	}
}
