package com.EVLARIX.HUDWAY.Controllers.StageDetailsPage;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;

import unnamed.BasePageFragment;
import unnamed.HideKeyboardClickListener2;
import unnamed.InputShowListener2;
import unnamed.PropertySource;
import unnamed.Stage;
import unnamed.StageDetailRow;
import unnamed.StageDetailsAdapter;
import unnamed.StageDetailsCancelDialogListener;
import unnamed.StageDetailsCancelIgnoringListener;
import unnamed.StageDetailsCancelListener;
import unnamed.StageDetailsCancelListener2;
import unnamed.StageDetailsDismissListener;
import unnamed.StageDetailsDismissListener2;
import unnamed.StageDetailsEditOkListener;
import unnamed.StageDetailsItemClickListener;
import unnamed.StageDetailsLoadCallback;
import unnamed.StageDetailsOptionClickListener;
import unnamed.StageDetailsShowListener;
import unnamed.StageInfoRequest;
import unnamed.StageManager;

/**
 * Details of one stage. For a stored stage the name, surface and description rows can be edited
 * and each change is saved at once. Arguments: "stage_id" (stored stage) or "stage_server_id"
 * (remote stage, read only).
 */
public class StageDetailsPageFragment extends BasePageFragment implements AdapterView.OnItemClickListener {

	private Stage stage;

	private StageDetailsAdapter adapter;

	private AlertDialog dialog;

	private ListView detailsList;

	public static Stage getStage(StageDetailsPageFragment fragment) {
		return fragment.stage;
	}

	public static Stage setStage(StageDetailsPageFragment fragment, Stage stage) {
		return fragment.stage = stage;
	}

	public static StageDetailsAdapter getDetailsAdapter(StageDetailsPageFragment fragment) {
		return fragment.adapter;
	}

	/**
	 * The dialog now open on the page; dismiss listeners set it back to null.
	 */
	public static AlertDialog setActiveDialog(StageDetailsPageFragment fragment, AlertDialog dialog) {
		return fragment.dialog = dialog;
	}

	/**
	 * A positive stage_id loads the stored stage. Otherwise its info is requested by
	 * stage_server_id and StageDetailsLoadCallback shows it.
	 */
	@Override
	public final void loadArguments(Bundle arguments) {
		int stageId = arguments.getInt("stage_id", 0);
		if (stageId > 0) {
			stage = StageManager.getInstance().loadStageWithProperties(stageId);
		} else {
			int serverId = arguments.getInt("stage_server_id", 0);
			StageInfoRequest request = new StageInfoRequest(serverId, HUDWAYApp.locationHolder.user);
			request.setListener(new StageDetailsLoadCallback(this));
			getNavigator().showMessageResource(R.string.StagesController_loading);
			request.start5();
		}
	}

	@Override
	public final void onPageShown() {
		detailsList = (ListView) getView().findViewById(R.id.stage_details_list);
		adapter = new StageDetailsAdapter(getActivity(), stage);
		detailsList.setAdapter(adapter);
		detailsList.setOnItemClickListener(this);
	}

	@Override
	public final void onPageHidden() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public final void releaseResources() {
	}

	@Override
	public final void bindActionBar(View actionBarView) {
	}

	/**
	 * Edits the tapped row of a stored stage: name (1) and description (6) in a text dialog,
	 * surface (5) as a single choice. Other rows, remote stages and taps while a dialog is open do
	 * nothing.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Log.i("Action", "item click");
		if (stage == null || stage.stageId <= 0 || dialog != null) {
			return;
		}
		StageDetailRow row = (StageDetailRow) adapter.getItem(position);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		switch (row.type) {
			case 1: {
				View inputView = LayoutInflater.from(getActivity()).inflate(R.layout.new_stage_edit_title_dialog, null);
				EditText input = (EditText) inputView.findViewById(R.id.new_stage_edit_title_dialog_text);
				input.setText(row.description);
				builder.setTitle(getString(R.string.Propertys_propertyKetboardPlaceholderSpecialSectorPropTypeName))
						.setView(inputView)
						.setPositiveButton(getString(R.string.Alerts_ok_alert_button),
								new StageDetailsEditOkListener(this, position, input, inputView))
						.setNegativeButton(getString(R.string.Alerts_cancel_alert_button),
								new StageDetailsCancelDialogListener(this, inputView))
						.setOnCancelListener(new StageDetailsCancelIgnoringListener(this));
				dialog = builder.create();
				dialog.setOnShowListener(new StageDetailsShowListener(this, input));
				dialog.setOnDismissListener(new StageDetailsDismissListener2(this));
				break;
			}
			case 6: {
				View inputView = LayoutInflater.from(getActivity()).inflate(R.layout.new_stage_edit_description_dialog, null);
				EditText input = (EditText) inputView.findViewById(R.id.new_stage_edit_description_dialog_text);
				input.setText(row.description);
				builder.setTitle(getString(R.string.Propertys_propertyKetboardPlaceholderSpecialSectorPropTypeDescription))
						.setView(inputView)
						.setPositiveButton(getString(R.string.Alerts_ok_alert_button),
								new StageDetailsItemClickListener(this, position, input, inputView))
						.setNegativeButton(getString(R.string.Alerts_cancel_alert_button),
								new HideKeyboardClickListener2(this, inputView))
						.setOnCancelListener(new StageDetailsCancelListener2(this));
				dialog = builder.create();
				dialog.setOnShowListener(new InputShowListener2(this, input));
				dialog.setOnDismissListener(new StageDetailsDismissListener(this));
				break;
			}
			case 5: {
				PropertySource surface = adapter.stageSurfaceSource;
				builder.setTitle(getString(R.string.Propertys_propertyKetboardPlaceholderSpecialSectorPropTypeSurfaceType))
						.setSingleChoiceItems(surface.getNames(), surface.selector.getSelectedIndex(),
								new StageDetailsOptionClickListener(this, position))
						.setNegativeButton(getString(R.string.Alerts_cancel_alert_button),
								new StageDetailsCancelListener(this));
				dialog = builder.create();
				dialog.setOnDismissListener(new StageDetailsDismissListener(this));
				break;
			}
			default:
				return;
		}
		dialog.show();
	}
}
