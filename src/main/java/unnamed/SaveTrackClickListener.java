/*
 * Handles the save button. It logs analytics, captures a screenshot as the track's default photo,
 * shows the navigator, and picks one of three save paths from the fragment's remote and new-track
 * flags.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class SaveTrackClickListener implements View.OnClickListener {

	final TrackPageFragment fragment;

	public SaveTrackClickListener(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
        Log.i("Action", "ok action");
        HUDWAYApp.sessionTracker.analytics.logEvent("save_track");
        
        // The view is looked up from the window's root view, so the layout must be on screen.
        View v1 = fragment.getActivity().getWindow().getDecorView().getRootView().findViewById(R.id.layout_screenshot);
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be laid
        // out.
        Bitmap b = Bitmap.createBitmap( v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
		v1.draw(new Canvas(b));
        fragment.defaultPhoto = b;
        
        fragment.getNavigator().showWithoutMessage();
        
        if (fragment.isRemote) {
        	if (fragment.isNewTrack) {
        		// New public track
        		TrackManager.getInstance().updateTrackAsync(fragment.track,
        				new SaveTrackAction(fragment));
        	} else {
        		// Existing public track
        		fragment.runSaveChain(new SaveResultCallback(fragment));
        	}
        } else {
        	// New or existing private track
        	fragment.getNavigator().showMessageResource(R.string.TrackController_lock_alert_saving_track);
            // DeleteCheckAction then closes the page for a new track, or just hides the navigator.
            TrackManager.getInstance().updateTrackAsync(fragment.track,
            		new DeleteCheckAction(fragment));
        }
	}
	
}
