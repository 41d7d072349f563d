/*
 * Shows one stored track on a map page. loadArguments loads the full track by the id in the
 * arguments, and onPageShown later attaches the current map connector to the map view and draws
 * that track with start and finish markers. pauseTasks pauses the map and onPageHidden frees it,
 * and both do nothing until onPageShown has set the container. bindActionBar and releaseResources
 * switch the sliding menu's touch mode between two values.
 */
package com.EVLARIX.HUDWAY.Controllers.TrackMapPage;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapSwitcher;

import unnamed.BasePageFragment;
import unnamed.GpsFix;
import unnamed.Track2;
import unnamed.TrackManager;

public class TrackMapPageFragment extends BasePageFragment {

	private Track2 track;
	private UIMapContainer mapContainer;

	@Override
	public final void loadArguments(Bundle arguments) {
		// A missing key yields id 0.
		int trackId = arguments.getInt("track_id", 0);
		track = TrackManager.getInstance().loadTrackFull(trackId);
	}

	@Override
	public final void onPageShown() {
		// The container is kept in a field so the pause and hide callbacks can reach it.
		this.mapContainer = (UIMapContainer) getView().findViewById(R.id.map_fargment_map);
		UIMapConnector mapConnector = UIMapSwitcher.currentMapConnector(getActivity());
		this.mapContainer.loadWithMapConnector(mapConnector);
		this.mapContainer.onResume();

		// The track may be null or empty, and this guard ensures get(0) and get(size - 1) have
		// elements; a one-point track puts both markers at the same location.
		if (track != null && track.getPoints().size() > 0) {
			this.mapContainer.addTrack(track, Color.rgb(0, 112, 192), UIMapCommon.UIMapTargetTrackKey);
			this.mapContainer.showInMapViewAllTrack(track, false);
			this.mapContainer.showStartTrackLocation(
					((GpsFix) track.getPoints().get(0)).location,
					getResources().getString(R.string.Navigation_start_point_title),
					false);

			this.mapContainer.showFinishTrackLocation(
					((GpsFix) track.getPoints().get(track.getPoints().size() - 1)).location,
					getResources().getString(R.string.Navigation_finish_point_title),
					false);
			this.mapContainer.setCursorType(1);
			this.mapContainer.showInMapViewAllTrack(track, false);
		}
		// The navigator hides after 1000 ms whether or not a track was drawn.
		this.getNavigator().hideAfter(1000L);
	}

	@Override
	public final void pauseTasks() {
		if (this.mapContainer != null) {
			this.mapContainer.onPause();
		}
	}

	@Override
	public final void onPageHidden() {
		if (this.mapContainer != null) {
			this.mapContainer.free();
		}
	}

	@Override
	public final void releaseResources() {
		// Restores the touch mode that bindActionBar changed to 2.
		HUDWAYApp.appEvents.activity.getSlidingMenu().setTouchModeAbove(1);
	}

	@Override
	public final void bindActionBar(View actionBar) {
		HUDWAYApp.appEvents.activity.getSlidingMenu().setTouchModeAbove(2);
		HUDWAYApp.appEvents.activity.getSlidingMenu().setMode(2);
	}

	@Override
	public void backAction(View v) {
		Log.i("Action", "back action");
		// The navigator is hidden before the base class handles the back action.
		this.getNavigator().hide();
		super.backAction(v);
	}

}
