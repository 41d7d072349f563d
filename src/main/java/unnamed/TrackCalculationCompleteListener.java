/*
 * Second step of the track chain. After the track save completes, it loads the activity's stage
 * asynchronously and hands completion to TrackSaveCompleteListener, which receives this listener
 * so it can reach the activity.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

final class TrackCalculationCompleteListener implements Action
{
    final TrackCalculationListener trackListener;

    TrackCalculationCompleteListener(TrackCalculationListener trackListener) 
    {
	this.trackListener = trackListener;	
    }

    @Override
    public final void onComplete()
    {
	DebugLog.log("TAG5","calculating track complete");
	DebugLog.log("TAG5","calculating and save stage...");
        StageManager.getInstance().loadStageAsync(TravelPageActivity.getStageInfo(trackListener.activity),new TrackSaveCompleteListener(this));
    }
}
