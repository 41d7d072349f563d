package com.EVLARIX.HUDWAY.Controllers.StagePage;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;
import com.EVLARIX.HUDWAY.Controllers.StageResultsPage.StageResultsPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TrackMapPage.TrackMapPageFragment;
import com.EVLARIX.HUDWAY.R;

import unnamed.BasePageFragment;
import unnamed.CancelCallback;
import unnamed.LightTrackRequest;
import unnamed.ProcessGroup;
import unnamed.Stage;
import unnamed.StageDetailsAdapter;
import unnamed.StageInfoRequest;
import unnamed.StageManager;
import unnamed.StagePageDeleteClickListener;
import unnamed.StagePageDismissDialogListener;
import unnamed.StagePageDownloadListener;
import unnamed.StagePageOpenMapListener;
import unnamed.StagePageOptionsListener;
import unnamed.StagePageRouteCallback;
import unnamed.StagePageSaveCallback;
import unnamed.StageProperty;
import unnamed.StartTravelClickListener;
import unnamed.Track2;

/**
 * One stage: its name and details, with start, map, results and details for a stored stage, and
 * download for a stage known only by its server id. Arguments: "stage_id" (stored stage) or
 * "stage_server_id" (remote stage).
 */
public class StagePageFragment extends BasePageFragment implements View.OnClickListener {

	/**
	 * What the page was opened with and what it has loaded: the local and server ids, the stage
	 * and, for a remote stage, its light track.
	 */
	public static class PageData {
		public int stageId;
		public int serverId;
		public Stage stage;
		public Track2 track;
	}

	public PageData pageData;

	public Stage stage;

	private StageDetailsAdapter detailsAdapter;

	private TextView titleText;

	private ListView detailsList;

	private Button mapButton;

	private Button resultsButton;

	private Button detailsButton;

	private Button downloadButton;

	private Button startButton;

	private ImageButton optionsButton;

	private AlertDialog optionsDialog;

	public static Stage getStage(StagePageFragment fragment) {
		return fragment.stage;
	}

	public static PageData getPageData(StagePageFragment fragment) {
		return fragment.pageData;
	}

	/**
	 * Shows the given stage: stores it in the page and its page data and rebuilds the details
	 * list. A stored stage (stageId > 0) also takes over the page's stage id.
	 */
	public static void applyStage(StagePageFragment fragment, Stage stage) {
		fragment.stage = stage;
		fragment.pageData.stage = stage;
		if (stage != null && stage.stageId > 0) {
			fragment.pageData.stageId = stage.stageId;
		}
		fragment.detailsAdapter = new StageDetailsAdapter(fragment.getActivity(), stage);
	}

	/**
	 * Adds the light track in page data to the stage's tracks.
	 */
	public static void saveTrackToStage(StagePageFragment fragment) {
		if (fragment.stage != null && fragment.pageData.track != null) {
			fragment.stage.tracks.add(fragment.pageData.track);
		}
	}

	/**
	 * Opens the stage's finish track on the map page, or its first track when it has no finish
	 * track.
	 */
	public static void openMap(StagePageFragment fragment) {
		int trackId = 0;
		if (fragment.stage != null) {
			if (fragment.stage.finishTrack != null) {
				trackId = fragment.stage.finishTrack.trackId;
			} else if (!fragment.stage.tracks.isEmpty()) {
				trackId = ((Track2) fragment.stage.tracks.get(0)).trackId;
			}
		}
		fragment.getNavigator().hide();
		Bundle args = new Bundle();
		args.putInt("track_id", trackId);
		HUDWAYApp.appEvents.push(args, TrackMapPageFragment.class);
	}

	private static boolean isStored(StagePageFragment fragment) {
		return fragment.stage != null && fragment.stage.stageId > 0;
	}

	/**
	 * A positive stage_id loads the stored stage with its finish track. Otherwise the stage's
	 * info and then its light track are requested by stage_server_id; cancelling the lock cancels
	 * both.
	 */
	@Override
	public final void loadArguments(Bundle arguments) {
		pageData = new PageData();
		pageData.stageId = arguments.getInt("stage_id", 0);
		pageData.serverId = arguments.getInt("stage_server_id", 0);
		if (pageData.stageId > 0) {
			Stage loaded = StageManager.getInstance().loadStageWithProperties(pageData.stageId);
			if (loaded != null) {
				StageManager.loadFinishTrack(loaded);
			}
			applyStage(this, loaded);
		} else {
			applyStage(this, null);
			StageInfoRequest infoRequest = new StageInfoRequest(pageData.serverId, HUDWAYApp.locationHolder.user);
			infoRequest.setListener(new StagePageRouteCallback(this));
			LightTrackRequest trackRequest = new LightTrackRequest(pageData.serverId, HUDWAYApp.locationHolder.user);
			trackRequest.setListener(new StagePageSaveCallback(this));
			ProcessGroup group = new ProcessGroup();
			group.addProcess(infoRequest);
			group.addProcess(trackRequest);
			getNavigator().setOnCancelListener(new CancelCallback(this, group));
			group.start5();
		}
	}

	@Override
	public final void onPageShown() {
		titleText = (TextView) getView().findViewById(R.id.stage_page_title);
		detailsList = (ListView) getView().findViewById(R.id.stage_page_details_list);
		mapButton = (Button) getView().findViewById(R.id.stage_page_map_button);
		resultsButton = (Button) getView().findViewById(R.id.stage_page_results_button);
		detailsButton = (Button) getView().findViewById(R.id.stage_page_details_button);
		downloadButton = (Button) getView().findViewById(R.id.stage_page_download_button);
		startButton = (Button) getView().findViewById(R.id.stage_page_start_button);

		// Until the remote stage arrives the page stays locked with a loading message.
		if (stage == null) {
			if (pageData.stageId <= 0) {
				getNavigator().showMessageResource(R.string.StagesController_loading);
			}
		} else {
			getNavigator().hide();
		}

		titleText.setText(stage != null ? ((StageProperty) stage.properties.getProperty(0)).getValue() : "");
		detailsList.setAdapter(detailsAdapter);

		boolean stored = isStored(this);
		int storedVisibility = stored ? View.VISIBLE : View.GONE;
		startButton.setVisibility(storedVisibility);
		mapButton.setVisibility(storedVisibility);
		resultsButton.setVisibility(storedVisibility);
		downloadButton.setVisibility(stage != null && !stored ? View.VISIBLE : View.GONE);
		detailsButton.setVisibility(stage != null ? View.VISIBLE : View.GONE);
		if (optionsButton != null) {
			optionsButton.setVisibility(stored ? View.VISIBLE : View.INVISIBLE);
		}

		startButton.setOnClickListener(new StartTravelClickListener(this));
		mapButton.setOnClickListener(new StagePageOpenMapListener(this));
		downloadButton.setOnClickListener(new StagePageDownloadListener(this));
		resultsButton.setOnClickListener(this);
		detailsButton.setOnClickListener(this);
	}

	@Override
	public final void onPageHidden() {
	}

	@Override
	public final void releaseResources() {
	}

	@Override
	public final void bindActionBar(View actionBarView) {
		TextView actionBarTitle = (TextView) actionBarView.findViewById(R.id.stage_page_actionbar_title);
		if (stage != null) {
			actionBarTitle.setText(((StageProperty) stage.properties.getProperty(0)).getValue());
		}
		optionsButton = (ImageButton) actionBarView.findViewById(R.id.stage_page_options_button);
		optionsButton.setOnClickListener(new StagePageOptionsListener(this));
	}

	/**
	 * Results opens the stored stage's results; details opens the stage details by local id, or
	 * by server id for a remote stage.
	 */
	@Override
	public void onClick(View view) {
		Bundle args = new Bundle();
		switch (view.getId()) {
			case R.id.stage_page_results_button:
				Log.i("Action", "results action");
				getNavigator().hide();
				args.putInt("stage_id", stage.stageId);
				HUDWAYApp.appEvents.push(args, StageResultsPageFragment.class);
				break;
			case R.id.stage_page_details_button:
				Log.i("Action", "details action");
				getNavigator().hide();
				args.putInt("stage_id", stage.stageId);
				args.putInt("stage_server_id", stage.serverId > 0 ? stage.serverId : pageData.serverId);
				HUDWAYApp.appEvents.push(args, StageDetailsPageFragment.class);
				break;
			default:
				break;
		}
	}

	/**
	 * The options menu of a stored stage: delete (asks first) or cancel.
	 */
	public void showOptionsAction(View button) {
		Log.i("Action", "show options action");
		if (!isStored(this)) {
			return;
		}
		if (optionsDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			String[] options = new String[] { getString(R.string.Alerts_delete_alert_button) };
			builder.setItems(options, new StagePageDeleteClickListener(this))
					.setNegativeButton(getString(R.string.Alerts_cancel_alert_button),
							new StagePageDismissDialogListener(this));
			optionsDialog = builder.create();
		}
		optionsDialog.show();
	}

	@Override
	public void backAction(View view) {
		Log.i("Action", "back action");
		getNavigator().hide();
		super.backAction(view);
	}
}
