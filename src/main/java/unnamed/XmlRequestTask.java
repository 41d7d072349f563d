/*
 * Base for XML requests to a server, run as a process group. start5 hands work to a
 * RequestAsyncTask, which builds the document through buildXml, wraps it in multipart posts from
 * buildMultipartRequest and queues them before startProcesses. Its callbacks collect responseData
 * and call parseResponse, which reads the XML through parseDocument and then asks runNext for the
 * result. Subclasses supply those hooks and getError, while responseData, pageIndex and pagesCount
 * are state the callbacks update.
 */
package unnamed;

import android.util.Log;

import java.io.StringReader;
import java.nio.charset.UnsupportedCharsetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public abstract class XmlRequestTask extends ProcessGroup {
	
	private String taskId;
	
	/**
	 * 0 sends one request and marks it "GET" in the form; 1 splits the request into pages and
	 * marks it "POST".
	 */
	int requestType;
	
	public String responseUrl;
	
	String xmlRequest;
	
	String responseData;
	
	int pageIndex;
	
	/**
	 * Number of pages expected; the paged callbacks finish the task when pageIndex reaches it.
	 */
	public int pagesCount;
	
	private URI requestUri;
	
	public String taskName;
	
	private final int bufferSize = 32768;
	
	public XmlRequestTask(String paramTaskName, String paramUrl, int paramRequestType) {
		// Random per task, so every page of one request carries the same task id.
		this.taskId = UUID.randomUUID().toString();
		this.requestType = paramRequestType;
		this.taskName = paramTaskName;
		URI uri = null;
		
		try {
			
			uri = new URI(paramUrl);
			
		} catch (URISyntaxException ex) {
			
			ex.printStackTrace();
			
		}
		
		// Stays null when the URL cannot be parsed.
		this.requestUri = uri;
		this.responseData = "";
	
	}
	final HttpRequestProcess buildMultipartRequest(String requestBody, int partNumb,
			int partsCount) {
		// The HTTP method is always POST; the "type" form field carries the logical request type.
		HttpPost mPost = new HttpPost(this.requestUri);
		String boundaryName = "ccf456723546";
		// The boundary in this header must match the separators written into the body below.
		mPost.setHeader("Content-Type", String.format("multipart/form-data; boundary=%s", new Object[] { boundaryName }));

		String applicationId = SettingsManager.getInstance().getString("SettingsApplicationUUIDKey");
		// The app id is created once and stored, so later requests reuse it.
		if ((applicationId == null) || (applicationId.equals(""))) {
			applicationId = UUID.randomUUID().toString();
			SettingsManager.getInstance().setString("SettingsApplicationUUIDKey", (String) applicationId);
		}

		String requestType = "POST";
		if (this.requestType == 0) {
			requestType = "GET";
		}

		// Builds six form fields in order, page_number, type, pages_count, app_id, task_id and
		// body, closed by the final boundary.
		String formedRequestBody = String.format("--%s", new Object[] { boundaryName })
				+ "\r\nContent-Disposition:form-data;name=\"page_number\"\r\n\r\n"
				+ String.format("%d\r\n", new Object[] { Integer.valueOf(partNumb) })

				+ String.format("--%s", new Object[] { boundaryName })
				+ "\r\nContent-Disposition:form-data;name=\"type\"\r\n\r\n"
				+ String.format("%s\r\n", new Object[] { requestType }) + String
						.format("--%s", new Object[] { boundaryName })

				+ "\r\nContent-Disposition:form-data;name=\"pages_count\"\r\n\r\n"
				+ String.format("%d\r\n", new Object[] { Integer.valueOf(partsCount) })

				+ String.format("--%s", new Object[] { boundaryName })
				+ "\r\nContent-Disposition:form-data;name=\"app_id\"\r\n\r\n" + String.format("%s\r\n",
						new Object[] { applicationId }) + String.format("--%s", new Object[] { boundaryName })

				+ "\r\nContent-Disposition:form-data;name=\"task_id\"\r\n\r\n" + String.format("%s\r\n",
						new Object[] { this.taskId }) + String.format("--%s", new Object[] { boundaryName })

				+ "\r\nContent-Disposition:form-data;name=\"body\"\r\n\r\n" + String.format("%s\r\n",
						new Object[] { requestBody }) + String.format("--%s--\r\n", new Object[] { boundaryName });

		Log.d("TAG4", "RSTask body = " + formedRequestBody);
		try {
			mPost.setEntity(new StringEntity(formedRequestBody, "UTF-8"));
		} catch (UnsupportedCharsetException unsEx) {
			unsEx.printStackTrace();
		}
		// The post is wrapped in an HttpRequestProcess that callers queue and listen to.
		return new HttpRequestProcess(mPost);
	}
	final ServiceError parseResponse() {
		Document localDocument = null;
		try {
			
			DocumentBuilder builder = createDocumentBuilder();
			InputSource source = new InputSource();
			source.setCharacterStream(new StringReader(this.responseData));
			// Any parse exception is printed and leaves the document null.
			localDocument = builder.parse(source);
		} catch (Exception parseException) {
			
			parseException.printStackTrace();		
		}
		
		ServiceError localRequestError = null;
		
		if (localDocument != null) {
			
			// parseDocument runs before the empty check, so subclasses receive any document that
			// parsed.
			parseDocument(localDocument);
			if (localDocument.getChildNodes().getLength() <= 0) {

				// 502 for a document without child nodes; 501 when no document could be parsed.
				localRequestError = new ServiceError("Gidme", 502, "can't find response for task in xml document");
			}
			
		} else {
			localRequestError = new ServiceError("Gidme", 501, "can't find xml");
		}
		
		ServiceError parseError = localRequestError;
		/**
		 * Check error.
		 */
		ServiceError result;
		if (parseError == null) {
			
			 // With no parse error, the result of the subclass step runNext becomes the result.
			 result = runNext();
			
		} else {
			
			result = parseError;		
		}
		return result;
	}
	/**
	 * 
	 * @param paramString - Response xml.
	 * @return Returning true if response "success".
	 */
	static boolean isSuccessResponse(String paramString) {

		// Default result.
		boolean result = false;

		// Find result in xml tag.
		try {
			DocumentBuilder builder = createDocumentBuilder();
			InputSource source = new InputSource();
			source.setCharacterStream(new StringReader(paramString));

			Document localDocument = builder.parse(source);
			NodeList localNodeList = localDocument.getElementsByTagName("task_result");
			if (localNodeList != null && localNodeList.getLength() > 0) {
				
				// Reads the first child of the first task_result element; "Success" also matches
				// because the test ignores case, and any exception gives false.
				Node taskResult = localNodeList.item(0).getFirstChild();
				String resultValue = taskResult.getNodeValue();
				
				if (resultValue != null) {
					if (resultValue.equalsIgnoreCase("success")) {
						result = true;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	// Parser for server responses that does not load external entities.
	private static DocumentBuilder createDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// Turns off loading of external general and parameter entities.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException ex) {
			// Not every parser supports these features.
		}
		return factory.newDocumentBuilder();
	}

	/**
	 * Hook for subclasses; a non-null error makes the request skip building and sending.
	 */
	public ServiceError getError() {
		return null;
	}


	public void parseDocument(Document paramDocument) {
	}
	
	/**
	 * Hook for subclasses returning the root element appended to the request document.
	 */
	public Element buildXml(Document paramDocument) {
		return null;
	}
	
	/**
	 * Hook run after a successful parse; its error, if any, becomes the result of parseResponse.
	 */
	public ServiceError runNext() {
		return null;
	}
	
	@Override
	public final void start5() {
		// The request runs off the calling thread through AsyncTask.
		new RequestAsyncTask(this, (byte) 0).execute(new Void[0]);
	}

	// Starts the queued processes of the group itself, not a new request.
	final void startProcesses() {
		// Starts the group's queued processes through ProcessGroup.start5, since this class's own
		// start5 would launch another request.
		super.start5();
	}

}
