/*
 * Handles the answer to a single-request XML task: appends the body, parses it and finishes the
 * task, unless parsing reports code 504, in which case the request is sent again in pages handled
 * by PagePartCallback.
 */
package unnamed;

import android.util.Log;

final class RequestResponseCallback implements ProcessFinishListener {
	
	final RequestAsyncTask task;
	
	RequestResponseCallback(RequestAsyncTask paramRequestAsyncTask) {
		this.task = paramRequestAsyncTask;
	}
	
	@Override
	public final void onFinished(BaseProcess paramUrlProcess, ServiceError paramRequestError) {
		
		if (paramRequestError == null) {
			
			HttpRequestProcess localUrlProcess = (HttpRequestProcess)paramUrlProcess;
			
			((XmlRequestTask)task.xmlTask).responseData = (((XmlRequestTask)task.xmlTask).responseData + localUrlProcess.responseBody);
			
			Log.d("TAG4", "urlProcess.responseData = " + localUrlProcess.responseBody);
			
			// parseResponse reads the whole accumulated responseData and may run the task's next
			// step.
			ServiceError localRequestError = task.xmlTask.parseResponse();			
			
			boolean test;
			
			if (localRequestError != null){
				test = localRequestError.code == 504;
			}
			else {
				test = false;				
			}
			
			// A 504 clears the collected response and queues pagesCount new processes, each
			// carrying the full xmlRequest with its own page number; the task is not finished
			// here.
			if (test) {
				((XmlRequestTask)task.xmlTask).responseData = "";
							
				for (int i = 1;; i++) {

					if (i > task.xmlTask.pagesCount) {
						break;
					}
					
					HttpRequestProcess urlProcess = task.xmlTask.buildMultipartRequest(((XmlRequestTask)task.xmlTask).xmlRequest, i, task.xmlTask.pagesCount);
					
					urlProcess.setListener(new PagePartCallback(this));
					
					task.xmlTask.addProcess(urlProcess);					
					
				}
				
			} else {
				task.xmlTask.finish(localRequestError);
			}
			
		} else {
			
			// Errors other than 505 are rewrapped as domain "Gidme" code 500 with the original
			// message.
			if (paramRequestError.code != 505) {
				paramRequestError = new ServiceError("Gidme", 500, paramRequestError.getMessage());
			}
			
			task.xmlTask.finish(paramRequestError);
		}		
	
	}

}
