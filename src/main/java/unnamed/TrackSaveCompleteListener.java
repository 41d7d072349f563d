package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

final class TrackSaveCompleteListener implements DoneCallback
{
    final TrackCalculationCompleteListener saveListener;

    TrackSaveCompleteListener(TrackCalculationCompleteListener saveListener) 
    {
	this.saveListener = saveListener;	
    }

    @Override
    public final void onDone()
    {
	DebugLog.log("TAG5","calculating and save stage completed");
	TravelPageActivity.setRouteFinished(saveListener.trackListener.activity,true);

	DebugLog.log("Action","close page");
	// When no track is set, nothing is released or closed.
	if (TravelPageActivity.getTrack() != null)
	{
		// The id is read before the state is released and the page finished, so it is still at
		// hand for showNewTrack.
		int trackId = TravelPageActivity.getTrack().trackId;
	
		TravelPageActivity.releaseState(saveListener.trackListener.activity);
	    
		saveListener.trackListener.activity.finishWithResult();
	
		// The flag was set true above and is read again after releasing state and finishing.
		if (TravelPageActivity.isRouteFinished(saveListener.trackListener.activity) == true)
		{
			TravelPageActivity.showNewTrack(saveListener.trackListener.activity,trackId);
		}
	}
    }
}
