/*
 * Shows a map of stages near the device's last known location and reacts to how the user moves and
 * taps that map. onPageShown wires the map container to a connector and to this fragment's three
 * map callbacks. If the location fix state is 1 and a location is stored, it centres the map on
 * that location and posts a LoadStagesTask to the shared looper thread, whose NearbyStagesListener
 * reports back to this fragment. Stages reach the map through the static addStage, which drops
 * duplicates by serverId. The public static accessors give those helper listener classes read and
 * write access to the fragment's fields.
 */
package com.EVLARIX.HUDWAY.Controllers.NearbyPage;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UIMap.IMapContainerChangeDisplayRegion;
import com.EVLARIX.HUDWAY.View.UIMap.IMapContainerSelectStage;
import com.EVLARIX.HUDWAY.View.UIMap.IMapContainerTapForStage;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapSwitcher;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePageFragment;
import unnamed.DeleteTrackTask;
import unnamed.DismissDialogClickListener;
import unnamed.FindStagesClickListener;
import unnamed.FreeUserState;
import unnamed.GpsFix;
import unnamed.LatLng2;
import unnamed.LightTrackRequest;
import unnamed.LoadStagesTask;
import unnamed.LocationSettingsClickListener;
import unnamed.LooperThread;
import unnamed.NavigationUnits;
import unnamed.NearbyItemActionListener;
import unnamed.NearbyStageLoadListener;
import unnamed.NearbyStagesListener;
import unnamed.PositionRecord;
import unnamed.Stage;
import unnamed.StageManager;
import unnamed.Track2;

public class NearbyPageFragment extends BasePageFragment implements IMapContainerChangeDisplayRegion, IMapContainerSelectStage, IMapContainerTapForStage {
	public PositionRecord displayRegion;

	private UIMapContainer mapContainer;

	private Button findTracksButton;

	/**
	 * The map region's detail.x is compared against this value: above it the search layout is
	 * animated away, at or below it the layout is animated back.
	 */
	private double hideZoomThreshold = 0.09;

	public Animation animation = null;

	public LinearLayout nearbyLayout;

	@Override
	public final void loadArguments(Bundle arguments) {
		// The stages list must exist before addStage iterates it, so a fresh empty list is created
		// each time arguments load.
		stages = new ArrayList<>();
	}

	@Override
	public final void onPageShown() {
		nearbyLayout = (LinearLayout) getView().findViewById(R.id.near_ll);

		mapContainer = (UIMapContainer) getView().findViewById(R.id.near_map);

		findTracksButton = (Button) getView().findViewById(R.id.find_near_tracks);

		final UIMapConnector connector = UIMapSwitcher.currentMapConnector(getActivity());

		// The connector is loaded into the container before it is resumed and before any listener
		// is attached.
		mapContainer.loadWithMapConnector(connector);

		mapContainer.onResume();

		mapContainer.setOnChangeDisplayRegionListener(this);

		mapContainer.setOnTapForStageListener(this);

		mapContainer.setOnSelectStageListener(this);

		// Any fix state other than 1 only shows the location-settings alert, skipping map centring
		// and stage loading. The find button listener and navigator hide below still run in every
		// branch.
		if(HUDWAYApp.settingsManager.getFixState() != 1){

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(getString(R.string.TrackRecording_user_disabled_location_service_for_device_alert_message_android));

			builder.setPositiveButton(getString(R.string.TrackRecording_settings_button_android), new LocationSettingsClickListener(this));

			builder.setNegativeButton(R.string.Alerts_cancel_alert_button, new DismissDialogClickListener(this));
			
			builder.setCancelable(false);

			AlertDialog alert = builder.create();

			alert.show();
		}else if (HUDWAYApp.settingsManager.getLocation() != null){
			mapContainer.setCursorType(1);

			final LatLng2 lastLocation = new LatLng2(HUDWAYApp.settingsManager.getLocation().getLatitude(), HUDWAYApp.settingsManager.getLocation().getLongitude());

			// Both moves pass false, which they also share with showFinishTrackLocation below;
			// zoom 14 is set first, then a scale of 2000.
			mapContainer.showCLLCoordinateWithZoom(lastLocation, false, 14.0F);

			mapContainer.showCurrentPositionWithNewScale(2000.0F, false);

			final StageManager stageManager = StageManager.getInstance();

			final NearbyStagesListener listener = new NearbyStagesListener(this);

			final Handler holdingThreadHandler = LooperThread.getInstance().getHandler();

			// Loading runs through the looper thread's handler rather than inline here, and
			// results arrive through the listener built with this fragment.
			holdingThreadHandler.post(new LoadStagesTask(stageManager, listener));

		}
		findTracksButton.setOnClickListener(new FindStagesClickListener(this));

		getNavigator().hideAfter(1000L);
	}

	@Override
	public final void onPageHidden() {
	}

	@Override
	public final void releaseResources() {
	}

	@Override
	public final void pauseTasks() {
		// pauseTasks may run before onPageShown has assigned mapContainer, hence the null check.
		if (mapContainer != null) {
			mapContainer.free();
		}
	}

	@Override
	public final void bindActionBar(View actionBar) {
		HUDWAYApp.appEvents.activity.getSlidingMenu().setTouchModeAbove(2);
		HUDWAYApp.appEvents.activity.getSlidingMenu().setMode(2);
	}

	/**
	 * These static getter and setter pairs let other classes read and replace fields on a given
	 * fragment.
	 */
	public static Animation animation(NearbyPageFragment fragment) {
		return fragment.animation;
	}

	public static Animation animation(NearbyPageFragment fragment, Animation newAnimation) {
		fragment.animation = newAnimation;
		return newAnimation;
	}

	public boolean searchButtonHidden = false;

	public static boolean searchButtonHidden(NearbyPageFragment fragment) {
		return fragment.searchButtonHidden;
	}

	// Always clears the flag, whatever value is passed.
	public static boolean searchButtonHidden(NearbyPageFragment fragment, boolean hidden) {
		fragment.searchButtonHidden = false;
		return false;
	}

	public static LinearLayout nearbyLayout(NearbyPageFragment fragment) {
		return fragment.nearbyLayout;
	}

	@Override
	public void mapContainerDidChangeDispalyRegion(UIMapContainer container, PositionRecord displayRegion) {
		// A null region is ignored, so the previous displayRegion is kept.
		if (displayRegion != null) {
			this.displayRegion = displayRegion;

			// Example: detail.x 0.12 exceeds 0.09, so the hide animation plays once and the flag
			// is set. Further regions at 0.15 play nothing, while 0.05 plays the show animation
			// and clears the flag. A value of exactly 0.09 takes the show branch.
			if (this.displayRegion.detail.x > hideZoomThreshold) {
				// hide search button
				if (!searchButtonHidden) {
					animation = AnimationUtils.loadAnimation(getActivity(), R.anim.nearby_hide_search_button);

					nearbyLayout.startAnimation(animation);

					searchButtonHidden = true;
				}

			} else {
				// show search button
				if (searchButtonHidden) {
					animation = AnimationUtils.loadAnimation(getActivity(), R.anim.nearby_show_search_button);

					nearbyLayout.startAnimation(animation);

					searchButtonHidden = false;
				}

			}

		}
	}

	@Override
	public void mapContainerDidDetectTapForStage(UIMapContainer container, Stage stage) {
		if (stage != null) {
			// Stages with a positive stageId post a DeleteTrackTask on the looper thread. Others
			// (id 0 or negative) either request their track from the server by serverId, or show
			// their first track if tracks are already present.
			if (stage.stageId > 0) {
				final StageManager stageManager = StageManager.getInstance();

				final NearbyItemActionListener listener = new NearbyItemActionListener(this, stage);

				final Handler holdingThreadHandler = LooperThread.getInstance().getHandler();

				holdingThreadHandler.post(new DeleteTrackTask(stageManager, stage, listener));
			} else {
				if (stage.tracks.size() == 0) {
					final LightTrackRequest request = new LightTrackRequest(stage.serverId, new FreeUserState());

					request.setListener(new NearbyStageLoadListener(this));

					request.start5();
				} else {
					// Only the first track of the stage is drawn.
					final Track2 track = (Track2) stage.tracks.get(0);

					showTrackAndFinish(track);
				}
			}
		}
	}

	@Override
	public void mapContainerDidSelectStage(UIMapContainer container, Stage stage) {
		Log.i("Action", "select stage action");
		
        Log.d("TAG4", "goToStagePage()");
		Bundle Args = new Bundle();

		// The stage page receives both ids, so it can work with a stage that has only a server id.
		Args.putInt("stage_id", stage.stageId);
		Args.putInt("stage_server_id", stage.serverId);
		HUDWAYApp.appEvents.open(Args, StagePageFragment.class);
	}

	private List tracks;

	public static List tracks(NearbyPageFragment fragment) {
		return fragment.tracks;
	}

	public static List tracks(NearbyPageFragment fragment, List trackList) {
		fragment.tracks = trackList;
		return trackList;
	}

	private List stages;

	public static List stages(NearbyPageFragment fragment) {
		return fragment.stages;
	}

	// Adds the stage to the map unless a stage with the same server id is already shown.
	public static void addStage(NearbyPageFragment fragment, Stage stage) {
		boolean match = false;

		// Linear scan over every shown stage. The map key joins both ids, for example stageId 0
		// and serverId 42 give "0_42".
		for (Stage it : (List<Stage>) fragment.stages) {
			if (it.serverId == stage.serverId) {
				match = true;
				break;
			}
		}

		if (match == false) {
			fragment.stages.add(stage);
			String key = String.format("%d_%d", stage.stageId, stage.serverId);
			fragment.mapContainer.addStage(stage, key);
		}
	}

	public static void showTrack(NearbyPageFragment fragment, Track2 track) {
		fragment.showTrackAndFinish(track);
	}

	private void showTrackAndFinish(Track2 track) {
		// Tracks with a positive trackId are drawn light blue, all others dark navy.
		final int trackColor = (track.trackId > 0) ? NavigationUnits.getLightBlueColor() : NavigationUnits.getDarkNavyColor();
		mapContainer.addTrack(track, trackColor, UIMapCommon.UIMapTargetTrackKey);

		final String finishTitle = getResources().getString(R.string.Navigation_finish_point_title);

		// The finish marker uses the last GPS point, so the track needs at least one point; an
		// empty list throws IndexOutOfBoundsException.
		mapContainer.showFinishTrackLocation(((GpsFix) track.getPoints().get(track.getPoints().size() - 1)).location, finishTitle, false);

	}

}
