/*
 * Opens a single-choice dialog of vehicle type names with the current type preselected; picking a
 * row goes to ItemSelectListener and cancel goes to DismissCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class VehicleTypeClickListener implements View.OnClickListener {

	final TrackPageFragment fragment;

	public VehicleTypeClickListener(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
        Log.i("Action", "change vehicle type action");

        // This index preselects a row, so it must be a position in getNames. A value of -1
        // shows no row checked.
        int selectedVehicleType = fragment.vehicleTypeHelper.selector.getSelectedIndex();
        
        // The dialog is built on the fragment's activity, so the fragment must be attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getResources().getString(R.string.Propertys_propertyTitleTrackPropTypeVehicleType));
        
        // The single-choice row layout draws a radio mark beside each name.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(fragment.getActivity(), 
        		android.R.layout.simple_list_item_single_choice, 
        		fragment.vehicleTypeHelper.getNames());
        
        builder.setSingleChoiceItems(adapter, selectedVehicleType, new ItemSelectListener(fragment));
        builder.setNegativeButton(fragment.getResources().getString(R.string.Localizable_cancel_button), 
        		new DismissCancelListener(fragment));
        AlertDialog dialog = builder.create();
        // show returns at once; the choice is handled later by the listeners.
        dialog.show();

	}

}
