/*
 * Last step of the session-save chain, run after the stage reload finishes. It passes
 * appEvents.setPages a route of the routing page followed by the track page for the saved track,
 * then clears the saved session.
 */
package unnamed;

import android.os.Bundle;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

final class OpenTrackPageAction implements DoneCallback {
    final StageSyncCallback parent;

    OpenTrackPageAction(StageSyncCallback parent) {
        this.parent = parent;
    }

	@Override
	public final void onDone() {
		// parent.parent.parent walks from StageSyncCallback to TrackSaveCallback to
		// StageSaveCallback2, which holds the manager and the track id.
		boolean isNeedDeleteStage = this.parent.parent.parent.manager.savedBundle.getBoolean("need_delete_stage", false);
		Bundle initTrackPageBundle = new Bundle();
		initTrackPageBundle.putInt("track_id", this.parent.parent.parent.trackId);
		initTrackPageBundle.putBoolean("isShowNewTrack", true);
		initTrackPageBundle.putBoolean("isNeedDeleteStageObj", isNeedDeleteStage);
		RouteList route = new RouteList();
		route.addRoute(null, RoutingPageFragment.class);
		route.addRoute(initTrackPageBundle, TrackPageFragment.class);
		HUDWAYApp.appEvents.setPages(route);
		this.parent.parent.parent.manager.clearSession();
	}
}
