/*
 * Closes the travel page once a track deletion completes, logging both steps.
 */
package unnamed;

import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

public final class TravelPageDeleteCompleteListener implements Action
{
    final TravelPageActivity activity;

    public TravelPageDeleteCompleteListener(TravelPageActivity activity) 
    {
	this.activity = activity;	
    }

    @Override
    public final void onComplete()
    {
	Log.i("TravelPageActivity","deleting track completed");

	Log.i("TravelPageActivity","close page");
	
	// State is released before finishWithResult, so it is cleared before the page finishes and
	// returns its result.
	TravelPageActivity.releaseState(activity);
	
	activity.finishWithResult();
    }
}
