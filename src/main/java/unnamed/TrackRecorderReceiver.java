package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// receive broadcast intent information about data and errors from TrackRecorderService
final class TrackRecorderReceiver extends BroadcastReceiver {

	
	/**
	 * Holds the controller that receives every value read from the broadcasts.
	 */
	final TrackRecordingController recorder;
	
	TrackRecorderReceiver(TrackRecordingController recorder) {
		this.recorder = recorder;	
	}
	
	// processing broadcast intent
	public final void onReceive(Context ctx, Intent intent) {
		
		// get distance of recorded track
		double distance = intent.getDoubleExtra("DistanceIntentName", -1);
		
		// if get valid information about distance, set distance value
		if (distance != -1) { 
			// -1 is the default for a missing extra, so a real distance of exactly -1 is treated
			// as absent and not forwarded.
			recorder.setDistance(distance); 
		}
		
		// get full distance to destination point
		double fullDistance = intent.getDoubleExtra("FullDistanceIntentName", -1);
		
		// if get valid information about full distance, set full distance value
		if (fullDistance != -1) {
			// Same -1 rule as distance; each extra is handled on its own, so one intent can carry
			// several.
			recorder.setFullDistance(fullDistance);
		}
		
		// get error code from intent information
		int errorCode = intent.getIntExtra("ErrorCodeIntentName", -1);
		  
		// Only codes 0, 1 and 2 are logged and reported; any other code is dropped without a
		// trace.
		if (errorCode != -1) {
			// receive error code and write error description to log
			switch (errorCode) {
					case 0: {
						Log.e("TrackRecorder", "receive error: " + "user disabled location service for device");
						new ServiceError("TrackRecorderService", 0, "user disabled location service for device");
					}
					break;
		           
					case 1: {
						Log.e("TrackRecorder", "receive error: " + "user disabled location service for application");
						new ServiceError("TrackRecorderService", 1, "user disabled location service for application");
					}
					break;
						
					case 2: {
						Log.e("TrackRecorder", "receive error: " + "system available space is ended");
						new ServiceError("TrackRecorderService", 2, "system available space is ended");
					}
					break;
			}
		}	
				
	  }

}
