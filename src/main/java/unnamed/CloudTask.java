/*
 * Base for requests to the cloud task endpoint. buildXml writes the common task header (optional
 * API key, fixed task id, action name, locale code and task_version) and creates an empty
 * task_request that subclasses fill and attach themselves. parseDocument reads the status, error
 * code and text, page count and task_response children from the reply. runNext then turns an
 * "error" status or an unrecognised reply into a ServiceError before deferring to the parent.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class CloudTask extends XmlRequestTask
{
	protected NodeList responseNodes;
	public AuthenticatedUser account;
	public Element requestElement;
	public int errorCode;
	private String errorText;
	private String taskResult;
	private final String successStatus = "success";
	private boolean badResponse;

	/**
	 * Shared by every task instance; it is written into requests only while non-null.
	 */
	static String apiKey = null;
	public static String ENDPOINT_URL = "https://cloud.navapp.example/v5_1/remoteService/taskEnterPoint";

	public static void setApiKey(String key)
	{
		apiKey = key;
	}

	public CloudTask(String taskName_, String urlAddress_, int methodId)
	{
		super(taskName_, urlAddress_, methodId);
		// Inherited field that buildXml emits as the task_version element.
		responseUrl = "4";
		badResponse = false;
	}

	@Override
	public Element buildXml(Document document)
	{
		Element task = document.createElement("task");

		if (apiKey != null)
		{
			Element api_key = document.createElement("api_key");
			api_key.appendChild(document.createTextNode(apiKey));
			task.appendChild(api_key);
		}

		Element taskId = document.createElement("task_id");
		taskId.appendChild(document.createTextNode("1"));
		task.appendChild(taskId);

		Element taskAction = document.createElement("task_action");
		taskAction.appendChild(document.createTextNode(taskName));
		task.appendChild(taskAction);

		Element locale = document.createElement("locale");
		locale.appendChild(document.createTextNode(LanguageHelper.getLocaleCode(LanguageHelper.getInstance().getLanguageIndex())));
		task.appendChild(locale);

		if (responseUrl != null)
		{
			Element taskVersion = document.createElement("task_version");
			taskVersion.appendChild(document.createTextNode(responseUrl));
			task.appendChild(taskVersion);
		}

		// Created but not attached here: each subclass appends its payload and then adds it under
		// the task element.
		requestElement = document.createElement("task_request");
		return task;
	}
	
	@Override
	public void parseDocument(Document document)
	{
		if (document != null)
		{
			NodeList taskResultNodes = document.getElementsByTagName("task_result");

			if (taskResultNodes.getLength() > 0)
				taskResult = taskResultNodes.item(0).getTextContent();

			NodeList errorCodeNodes = document.getElementsByTagName("error_code");

			// parseInt throws NumberFormatException if the error_code text is not a plain integer.
			if (errorCodeNodes.getLength() > 0)
				errorCode = Integer.parseInt(errorCodeNodes.item(0).getTextContent());

			NodeList errorDescriptionNodes = document.getElementsByTagName("error_description");

			if (errorDescriptionNodes.getLength() > 0)
				errorText = errorDescriptionNodes.item(0).getTextContent();

			NodeList pagesCountNodes = document.getElementsByTagName("pages_count");

			if (pagesCountNodes.getLength() > 0)
				pagesCount = Integer.parseInt(pagesCountNodes.item(0).getTextContent());

			NodeList taskResponseNodes = document.getElementsByTagName("task_response");

			if (taskResponseNodes.getLength() > 0)
				responseNodes = taskResponseNodes.item(0).getChildNodes();

			// A reply is malformed only when both task_result and task_response are absent; either
			// one alone is enough.
			if ((taskResultNodes.getLength() == 0) && (taskResponseNodes.getLength() == 0))
				badResponse = true;
		}
		else
		{
			badResponse = true;
		}
	}

	@Override
	public ServiceError runNext()
	{
		// An explicit "error" status is checked first and reports the server's own code and text;
		// only otherwise does a malformed reply become code 506.
		if ("error".equals(taskResult))
			return new ServiceError("Gidme", errorCode, errorText);
		else
		if (badResponse)
			return new ServiceError("Gidme", 506, "bad response");

		return super.runNext();
	}
}
