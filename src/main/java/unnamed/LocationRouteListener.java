package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.TrackRecorderService;

// callback for a loaded track
public final class LocationRouteListener implements TrackCallback2 {

	final TrackRecorderService service;
	
	public LocationRouteListener(TrackRecorderService service) { // constructor
		this.service = service;
	}

	public final void onTrackLoaded(Track2 track) {
		
		// pass this track to the service
		TrackRecorderService.setTrackAndReturn(track);
		
		
		
		// Order matters: the track is set first, then location updates are subscribed, then
		// recording resumes.
		PropertyBus.getInstance().bind(this, "CurrentLocationPropertyKey", SharedHolder.instance, new CurrentLocationListener(this)); // set up current location change listener
		TrackRecorderService.resumeRecordingFor(service);
		
	}

	
}
