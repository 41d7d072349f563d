/*
 * Shows the tracks recorded for one stage and lets the user open or delete them. loadArguments
 * loads the stage named by the "stage_id" argument. onPageShown registers the list for a context
 * menu and posts a RefreshTrackTask to the shared looper thread, with a StageResultsLoadCallback
 * bound to this fragment. The public static accessors let such helper objects read the stage and
 * list and install the adapter. A tap pushes the track page for that row, and the delete menu
 * entry hands the track to the track manager for asynchronous removal.
 */
package com.EVLARIX.HUDWAY.Controllers.StageResultsPage;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.R;

import unnamed.StageResultsAdapter;
import unnamed.StageResultsLoadCallback;
import unnamed.StageResultsRefreshCallback;
import unnamed.LooperThread;
import unnamed.Stage;
import unnamed.StageManager;
import unnamed.RefreshTrackTask;
import unnamed.Track2;
import unnamed.TrackManager;
import unnamed.BasePageFragment;

public class StageResultsPageFragment extends BasePageFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	
	/**
	 * Assigned only through setResultsAdapter. onItemClick and onContextItemSelected read rows
	 * from it, so it must be set before the user can tap a row or open the menu.
	 */
	private StageResultsAdapter resultsAdapter;
	private ListView resultsList;
	private Stage stage;

	@Override
	public final void loadArguments(Bundle arguments) {
		// A missing key yields 0, and any id of 0 or below skips the load. The stage field is then
		// left unchanged (null on a fresh fragment), and that is the value onPageShown passes to
		// the refresh task.
		int stageId = arguments.getInt("stage_id", 0);
		if (stageId > 0) {
		    this.stage = StageManager.getInstance().loadStageWithProperties(stageId);
		}
	}

	@Override
	public final void onPageShown() {
		// assign list view for our pageFragment object
		this.resultsList = (ListView) this.getView().findViewById(
				R.id.stage_results_list);
		this.registerForContextMenu(this.resultsList);
		// load the tracks of the stage on the worker thread
		StageManager stageManager = StageManager.getInstance();
		Stage currentStage = this.stage;
		StageResultsLoadCallback loadCallback = new StageResultsLoadCallback(
				this);
		// The load runs on the looper thread's handler, not the UI thread. The callback receives
		// this fragment so the list can be filled once the tracks are read.
		LooperThread.getInstance().getHandler()
				.post(new RefreshTrackTask(stageManager, currentStage,
						loadCallback));

		this.resultsList.setOnItemClickListener(this);
		this.resultsList.setOnItemLongClickListener(this);
	}

	@Override
	public final void onPageHidden() {
	}

	@Override
	public final void releaseResources() {
	}

	@Override
	public final void bindActionBar(View actionBarView) {
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo info) {
		menu.setHeaderTitle(this.getResources().getString(
				R.string.StagesController_menu_title));
		menu.add(0, 1, 0, this.getResources()
				.getString(R.string.Alerts_delete_alert_button));

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Log.i("Action", "item select");
		// The menu info carries the list position of the long-pressed row, which is used as the
		// adapter index.
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		switch (item.getItemId()) {
		// Id 1 must match the single delete entry added in onCreateContextMenu; any other id falls
		// through to the superclass.
		case 1:
			this.getNavigator().hide();
			Track2 currentTrack = (Track2) resultsAdapter
					.getItem(menuInfo.position);
			// The deletion runs asynchronously. The refresh callback gets this fragment so the
			// page can react when the delete completes.
			TrackManager.getInstance().deleteTrackAsync(currentTrack,
					new StageResultsRefreshCallback(this));
			return true;
		}
		return super.onContextItemSelected(item);
	}

	/* Opens track page when user clicks on a list item */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Log.i("Action", "item click");
		// The row's trackId becomes the "track_id" argument of the pushed track page.
		Track2 currentStage = (Track2) this.resultsAdapter.getItem(position);
		this.getNavigator().hide();
		Bundle stageArgument = new Bundle();
		stageArgument.putInt("track_id", currentStage.trackId);
		HUDWAYApp.appEvents.push(stageArgument, TrackPageFragment.class);
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		// Returning false leaves the long press unconsumed, so the context menu registered in
		// onPageShown can still open.
		return false;
	}

	@Override
	public void backAction(View view) {
		Log.i("Action", "back action");
		this.getNavigator().hide();
		super.backAction(view);

	}

	public static Stage getStage(StageResultsPageFragment target) {
		return target.stage;
	}

	public static ListView getResultsList(StageResultsPageFragment target) {
		return target.resultsList;
	}

	public static StageResultsAdapter getResultsAdapter(
			StageResultsPageFragment target) {
		return target.resultsAdapter;
	}

	public static StageResultsAdapter setResultsAdapter(
			StageResultsPageFragment target, StageResultsAdapter argValue) {
		return target.resultsAdapter = argValue;
	}
}
