/*
 * Lists the user's stages and lets them open, delete or add one. loadArguments creates the adapter
 * and captures the list view. bindActionBar configures the sliding menu and captures the add
 * button. onPageShown wires listeners and the empty view, shows a loading message, and posts a
 * StageListLoader to the shared looper thread with a StagesLoadCallback bound to this fragment.
 * The add button opens a cached two-option dialog. The public static methods give outside helper
 * classes access to private members such as the adapter, the add action and the dialog field.
 */
package com.EVLARIX.HUDWAY.Controllers.StagesPage;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;
import com.EVLARIX.HUDWAY.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyStagesAdapter;
import unnamed.StagesPageClickListener;
import unnamed.StagesLoadCallback;
import unnamed.StagesDialogCloseListener;
import unnamed.StagesOptionsDialogListener;
import unnamed.StagesDialogDismissListener;
import unnamed.LooperThread;
import unnamed.Stage;
import unnamed.StageManager;
import unnamed.StageListLoader;
import unnamed.BasePageFragment;

public class StagesPageFragment extends BasePageFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Created in loadArguments and attached to the list in onPageShown, so loadArguments has to
	 * run first.
	 */
	private MyStagesAdapter stagesAdapter;

	/**
	 * Captured in bindActionBar. onPageShown sets its click listener, so bindActionBar must have
	 * run before the page is shown, or that call hits a null field.
	 */
	private ImageButton addButton;

	private ListView stagesList;

	/**
	 * Built lazily by addStageAction and reused on later clicks until clearAddStageDialog resets
	 * it.
	 */
	private AlertDialog addStageDialog;

	public static MyStagesAdapter getStagesAdapter(StagesPageFragment target) {
		return target.stagesAdapter;
	}

	public static AlertDialog clearAddStageDialog(StagesPageFragment target,
			AlertDialog argValue) {
		// Stores null whatever argValue is, so the next addStageAction builds a fresh dialog.
		return target.addStageDialog = null;
	}

	public static void onAddStageClicked(StagesPageFragment target, View target2) {
		target.addStageAction(target2);
	}

	/**
	 * open track recorder
	 * 
	 * @param target (StagesPageFragment)
	 */
	public static void openTrackRecorder(StagesPageFragment target) {
		// The navigator is hidden before the new screen opens, as before every navigation in this
		// class.
		target.getNavigator().hide();
		HUDWAYApp.appEvents.open(null,
				TrackRecorderPageActivity.class);
	}

	/**
	 * open routing
	 * 
	 * @param target (StagesPageFragment)
	 */
	public static void openRouting(StagesPageFragment target) {
		target.getNavigator().hide();
		HUDWAYApp.appEvents.open(null,
				RoutingPageFragment.class);
	}

	@Override
	public final void loadArguments(Bundle arguments) {
		// The list is looked up through getView(), so the fragment's view must already exist when
		// this runs.
		this.stagesAdapter = new MyStagesAdapter(this.getActivity(),
				R.layout.my_stages_row);
		// capture list view
		this.stagesList = (ListView) this.getView().findViewById(
				R.id.stages_list_view);
		// With transcript mode disabled, the list does not jump to the bottom when the adapter's
		// data changes.
		this.stagesList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
	}

	@Override
	public final void onPageShown() {
		// define listener for list item click
		this.stagesList.setOnItemClickListener(this);
		this.registerForContextMenu(this.stagesList);

		// define content to display if list is empty
		this.stagesList.setEmptyView(this.getView().findViewById(
				R.id.empty_stages_description_text_view));
		// link adapter with list view
		this.stagesList.setAdapter(this.stagesAdapter);
		// define listener for add button
		this.addButton.setOnClickListener(new StagesPageClickListener(this));
		// The loading message is shown before the load is posted, so the user sees it while the
		// worker thread reads the stages.
		this.getNavigator().showMessageResource(R.string.StagesController_loading);
		// load the stage list on the worker thread
		StageManager stageManager = StageManager.getInstance();
		StagesLoadCallback loadCallback = new StagesLoadCallback(this);
		// Posting to the looper thread's handler keeps the stage read off the UI thread. The
		// callback is bound to this fragment so it can update the page.
		LooperThread.getInstance().getHandler()
				.post(new StageListLoader(stageManager, loadCallback));

	}

	@Override
	public final void onPageHidden() {
	}

	@Override
	public final void releaseResources() {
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
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		switch (item.getItemId()) {
		// Id 1 matches the single delete entry added in onCreateContextMenu.
		case 1:
			this.getNavigator().hide();
			Stage currentStage = (Stage) this.stagesAdapter
					.getItem(menuInfo.position);
			// Unlike the track deletion on the stage results page, this delete is a direct call.
			// refreshPage runs only after deleteStage returns.
			StageManager.getInstance().deleteStage(currentStage);
			this.refreshPage();
			return true;
		}
		return super.onContextItemSelected(item);
	}

	/* Sets up sliding menu and captures the add button */
	@Override
	public final void bindActionBar(View actionBarView) {
		// setup menu
		HUDWAYApp.appEvents.activity.getSlidingMenu().setMode(0);
		HUDWAYApp.appEvents.activity.getSlidingMenu().setTouchModeAbove(1);
		// The add button lives in the action bar view, not in the page layout, so it can only be
		// found here.
		this.addButton = (ImageButton) actionBarView
				.findViewById(R.id.my_stages_add_button);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Log.i("Action", "item click");
		// get intended object
		Stage selectedStage = (Stage) this.stagesAdapter.getItem(position);
		this.getNavigator().hide();
		// create arguments
		Bundle args = new Bundle();
		// The stage id is passed under the "stage_id" key, the same key StageResultsPageFragment
		// reads.
		args.putInt("stage_id", selectedStage.stageId);

		// open stage page
		HUDWAYApp.appEvents.push(args, StagePageFragment.class);
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		Log.i("Action", "item long click");
		// Returns false so the long press is left unconsumed.
		return false;
	}

	private void addStageAction(View view) {
		Log.d("Action", "add stage action");
		// The dialog is built once and then reused on every click. The two entries are quick start
		// and create route.
		if (this.addStageDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.getActivity());
			List<String> options = new ArrayList<String>();
			options.add(getString(R.string.StagesController_quick_start_button_title));
			options.add(getString(R.string.RoutingController_create_route_button));
			String[] optionsArray = new String[options.size()];
			options.toArray(optionsArray);
			// The same options array goes to the item listener along with this fragment. The
			// cancel button and the dismiss event each get their own listener bound to this
			// fragment.
			builder.setItems(optionsArray,
					new StagesOptionsDialogListener(this, optionsArray))
					.setNegativeButton(
							this.getResources().getString(
									R.string.Localizable_cancel_button),
							new StagesDialogCloseListener(this));
			this.addStageDialog = builder.create();
			this.addStageDialog
					.setOnDismissListener(new StagesDialogDismissListener(this));
		}
		this.addStageDialog.show();
	}
}
