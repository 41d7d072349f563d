/*
 * Loads a stage by the "stage_id" argument and lets the user fill in its title, surface type and
 * description before saving or discarding it. loadContent must run before refreshContent, which
 * reads the stage and adapter it creates. refreshContent builds three list rows whose positions 0,
 * 1 and 2 are the keys onItemClick and saveAction use to find them. Each row is edited in its own
 * dialog whose listener receives this activity and the row index. saveAction copies the rows back
 * into stage properties 0, 5 and 1 and saves asynchronously. Cancel and back both ask before the
 * stage is deleted and the page finishes.
 */
package com.EVLARIX.HUDWAY.Controllers.NewStagePage;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.Common.ModalPageActivity;
import com.EVLARIX.HUDWAY.R;

import unnamed.DeleteStageClickListener;
import unnamed.CancelDialogClickListener;
import unnamed.HideKeyboardClickListener;
import unnamed.NewStageCancelListener;
import unnamed.NewStageDismissListener;
import unnamed.NewStageHideKeyboardListener;
import unnamed.NewStageRowAdapter;
import unnamed.NewStageSavedListener;
import unnamed.PropertySource;
import unnamed.Stage;
import unnamed.StageManager;
import unnamed.StageNameConfirmListener;
import unnamed.StageNameFocusListener;
import unnamed.StageNameSaveListener;
import unnamed.StageNameShowKeyboardListener;
import unnamed.StageProperty;
import unnamed.StageRowItem;
import unnamed.StageTypeSelectListener;

/** Modal page for editing the title, surface type and description of a new stage. */
public class NewStagePageActivity extends ModalPageActivity implements AdapterView.OnItemClickListener {
    private Stage stage;

    /**
     * Static accessors let the dialog listener classes reach the stage, surface source and adapter
     * of a given activity.
     */
    public static Stage getStage(NewStagePageActivity activity) {
        return activity.stage;
    }

    private PropertySource surfaceTypes;

    public static PropertySource getSurfaceTypes(NewStagePageActivity activity) {
        return activity.surfaceTypes;
    }

    private NewStageRowAdapter adapter;

    public static NewStageRowAdapter getAdapter(NewStagePageActivity activity) {
        return activity.adapter;
    }

    private ListView propertiesList;

    @Override
    public final void loadContent(Bundle arguments) {
        // A missing "stage_id" argument yields 0, which is still passed to
        // loadStageWithProperties.
        final int stageId = arguments.getInt("stage_id", 0);

        final StageManager stageManager = StageManager.getInstance();

        stage = stageManager.loadStageWithProperties(stageId);

        adapter = new NewStageRowAdapter(this, R.layout.new_stage_row);
    }

    @Override
    public final void refreshContent() {
        // The surface source is rebuilt from property 5 on every refresh, while the rows below are
        // only built once.
        surfaceTypes = new PropertySource(this, stage.properties.getProperty(5));

        if (adapter != null) {
            // Rows are only added while the adapter is empty, so repeated refreshes don't
            // duplicate them. Their insertion order fixes positions 0 title, 1 surface, 2
            // description.
            if (adapter.getCount() == 0) {
                final String titleProperty = ((StageProperty) stage.properties.getProperty(0)).getValue();
                adapter.add(new StageRowItem(getResources().getString(R.string.Propertys_propertyTitleSpecialSectorPropTypeName), titleProperty, R.drawable.ic_title_black, R.drawable.ic_title_white, 1));

                adapter.add(new StageRowItem(getResources().getString(R.string.Propertys_propertyTitleSpecialSectorPropTypeSurfaceType), surfaceTypes.getSelectedName(), R.drawable.ic_surface_black, R.drawable.ic_surface_white, 2));

                // The description row always starts empty; it is not seeded from property 1.
                adapter.add(new StageRowItem(getResources().getString(R.string.Propertys_propertyTitleSpecialSectorPropTypeDescription), "", R.drawable.ic_description_black, R.drawable.ic_description_white, 3));
            }

        }

        propertiesList = (ListView) findViewById(R.id.stage_properties_list);

        propertiesList.setAdapter(adapter);

        propertiesList.setOnItemClickListener(this);

        pageState.hideAfter(500L);

    }

    @Override
    public final void saveState() {
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public void setupActionBar(View actionBar) {
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the same confirmation dialog as the cancel button, with no view.
        cancelAction(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("Action", "item click");
        // Positions outside 0 to 2 fall through the switch and do nothing.
        switch (position) {
            case 0:// Title
                final LayoutInflater inflater = LayoutInflater.from(this);

                final View dialogView = inflater.inflate(R.layout.new_stage_edit_title_dialog, null);

                final EditText editText = (EditText) dialogView.findViewById(R.id.new_stage_edit_title_dialog_text);

                // The dialog is prefilled with the row's current text, and the save listener
                // receives index 0 with the edit text and dialog view.
                editText.setText(((StageRowItem) adapter.getItem(0)).description);

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                alertDialogBuilder.setCancelable(false).setTitle(getResources().getString(R.string.Propertys_propertyKetboardPlaceholderSpecialSectorPropTypeName)).setView(dialogView).setPositiveButton(getString(R.string.Alerts_ok_alert_button), new StageNameSaveListener(this, 0, editText, dialogView)).setNegativeButton(getResources().getString(R.string.Keyboard_cancel_button_title), new HideKeyboardClickListener(this, dialogView));

                final AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.setOnShowListener(new StageNameShowKeyboardListener(this, editText));

                alertDialog.show();
                break;
            case 1:
                // The surface currently chosen in the selector is preselected in the single-choice
                // list, and the select listener receives row index 1.
                final int selectedIndex = surfaceTypes.selector.getSelectedIndex();

                final AlertDialog.Builder radioDialogBuilder = new AlertDialog.Builder(this);

                radioDialogBuilder.setTitle(getResources().getString(R.string.Propertys_propertyKetboardPlaceholderSpecialSectorPropTypeSurfaceType));

                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(NewStagePageActivity.this, android.R.layout.simple_list_item_single_choice, surfaceTypes.getNames());

                radioDialogBuilder.setSingleChoiceItems(arrayAdapter, selectedIndex, new StageTypeSelectListener(this, 1));

                radioDialogBuilder.setNegativeButton(getResources().getString(R.string.Keyboard_cancel_button_title), new NewStageDismissListener(this));

                final AlertDialog radioAlert = radioDialogBuilder.create();

                radioAlert.show();
                break;
            case 2:// Description
                final LayoutInflater descriptionInflater = LayoutInflater.from(this);

                final View descriptionDialogView = descriptionInflater.inflate(R.layout.new_stage_edit_description_dialog, null);

                final EditText descriptionEditText = (EditText) descriptionDialogView.findViewById(R.id.new_stage_edit_description_dialog_text);

                descriptionEditText.setText(((StageRowItem) adapter.getItem(2)).description);

                // The soft keyboard is requested for the description field before its dialog is
                // built and shown; a focus listener is attached again when the dialog appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(descriptionEditText, InputMethodManager.SHOW_IMPLICIT);

                descriptionEditText.setText(((StageRowItem) adapter.getItem(2)).description);

                descriptionEditText.requestFocus();

                final AlertDialog.Builder descriptionAlertBuilder = new AlertDialog.Builder(this);

                descriptionAlertBuilder.setCancelable(false).setTitle(getResources().getString(R.string.Propertys_propertyKetboardPlaceholderSpecialSectorPropTypeDescription)).setView(descriptionDialogView).setPositiveButton(getString(R.string.Alerts_ok_alert_button), new StageNameConfirmListener(this, 2, descriptionEditText, descriptionDialogView)).setNegativeButton(getResources().getString(R.string.Keyboard_cancel_button_title), new NewStageHideKeyboardListener(this, descriptionDialogView));

                final AlertDialog descriptionAlert = descriptionAlertBuilder.create();

                descriptionAlert.setOnShowListener(new StageNameFocusListener(this, descriptionEditText));

                descriptionAlert.show();
                break;
        }
    }

    public void saveAction(View view) {
        Log.i("Action", "save action");
        // The page state is hidden before validation, so it happens in both branches.
        pageState.hide();

        final String titleValue = ((StageRowItem) adapter.getItem(0)).description;

        // An empty title only shows an alert: nothing is written to the stage and nothing is
        // saved. The row's description must be non-null here.
        if (titleValue.length() == 0) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setCancelable(false).setTitle(getResources().getString(R.string.NewStageController_cant_save_stage_text)).setPositiveButton(getString(R.string.Alerts_ok_alert_button), new NewStageCancelListener(this));

            final AlertDialog successDialog = alertDialogBuilder.create();

            successDialog.show();

        } else {
            final String descriptionValue = ((StageRowItem) adapter.getItem(2)).description;
            // edit stage object on user input
            ((StageProperty) stage.properties.getProperty(0)).value = titleValue;

            ((StageProperty) stage.properties.getProperty(5)).setInt(surfaceTypes.selector.getSelectedIndex());

            ((StageProperty) stage.properties.getProperty(1)).value = descriptionValue;

            final StageManager stageManager = StageManager.getInstance();

            // The save runs asynchronously; what follows completion is up to the saved listener
            // built with this activity.
            stageManager.saveStageAsync(stage, new NewStageSavedListener(this));
        }
    }

    public void cancelAction(View view) {
        Log.i("Action", "cancel action");
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // The dialog is not cancelable, so the user must choose: OK goes to the delete listener,
        // cancel to the cancel listener.
        alertDialogBuilder.setCancelable(false).setTitle(getResources().getString(R.string.NewStageController_alert_delete_new_stage_title)).setPositiveButton(getString(R.string.Alerts_ok_alert_button), new DeleteStageClickListener(this)).setNegativeButton(getResources().getString(R.string.Keyboard_cancel_button_title), new CancelDialogClickListener(this));

        final AlertDialog dialog = alertDialogBuilder.create();

        dialog.show();
    }

    public void deleteStageAction(View view) {
        Log.i("Action", "delete stage action");
        pageState.hide();
        final StageManager stageManager = StageManager.getInstance();

        // The stage is deleted through the stage manager before finishWithResult runs.
        stageManager.deleteStage(stage);

        finishWithResult();
    }

}
