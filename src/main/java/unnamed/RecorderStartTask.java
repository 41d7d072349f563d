/*
 * Runnable that, when run, hands its stored TrackRecorderService to the static
 * TrackRecorderService.runErrorCheck; it holds no other state.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.TrackRecorderService;

public final class RecorderStartTask implements Runnable {


	final TrackRecorderService service;
	
	public RecorderStartTask(TrackRecorderService service) { // constructor
		this.service = service;
	}

	public final void run() { // calls service method
		TrackRecorderService.runErrorCheck(service);
	}

	
}
