/*
 * Starts a callback chain: once a track loads, it calls TrackManager.saveTrackAsync, whose
 * completion goes to TrackCalculationCompleteListener. That listener then loads the stage for the
 * same activity.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

public final class TrackCalculationListener implements TrackCallback2
{
    final TravelPageActivity activity;

    public TrackCalculationListener(TravelPageActivity activity) 
    {
	this.activity = activity;	
    }

    @Override
    public final void onTrackLoaded(Track2 track)
    {
	DebugLog.log("TAG5","track with trackID = " + track.trackId + " loaded");
	DebugLog.log("TAG5","calculating track...");
    	// Passes this listener on so later steps can reach activity.
    	TrackManager.getInstance().saveTrackAsync(track,new TrackCalculationCompleteListener(this));
    }
}
