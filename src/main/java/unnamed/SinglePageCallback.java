/*
 * Handles each page answer of a paged XML request. A failed page finishes the task at once, a page
 * whose task_result is not success finishes it with the parsed or a default error, and the last
 * successful page triggers the full parse.
 */
package unnamed;

final class SinglePageCallback implements ProcessFinishListener {
	
	final RequestAsyncTask task;
	
	SinglePageCallback(RequestAsyncTask paramRequestAsyncTask) {
		this.task = paramRequestAsyncTask;
	}
	
	@Override
	public final void onFinished(BaseProcess paramUrlProcess, ServiceError paramRequestError) {
		
		((XmlRequestTask)task.xmlTask).pageIndex += 1;
		
		HttpRequestProcess localUrlProcess = (HttpRequestProcess)paramUrlProcess;
		ServiceError convertedError;
		ServiceError reqError;
		
		if (paramRequestError != null) {
			
			if (paramRequestError.code != 505) {
				convertedError = new ServiceError("Gidme", 500, paramRequestError.getMessage());
			} else {
				convertedError = paramRequestError;
			}

			task.xmlTask.finish(convertedError);		
		
		} else {
			
			((XmlRequestTask)task.xmlTask).responseData = localUrlProcess.responseBody;
			
			// responseData now holds only this page's answer, replacing earlier ones, so the final
			// parse sees the last page's body.
			if (XmlRequestTask.isSuccessResponse(((XmlRequestTask)task.xmlTask).responseData)) {
				
				if (task.xmlTask.pagesCount == ((XmlRequestTask)task.xmlTask).pageIndex){				
					reqError = task.xmlTask.parseResponse();
					task.xmlTask.finish(reqError);
				}
				
			} else {
				
				reqError = task.xmlTask.parseResponse();
				
				// A page that is not a success but yields no parse error still finishes the task,
				// with code 506.
				if (reqError == null){
					reqError = new ServiceError("Gidme", 506, "Server page upload error");
				}
				
				task.xmlTask.finish(reqError);
			
			}			
			
		}
				
	}

}
