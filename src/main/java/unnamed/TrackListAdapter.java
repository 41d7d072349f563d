/*
 * Adapter for the track list, where each item is a TrackRow2 shown with its title and description
 * in the track row layout. The row at selectedIndex gets the selected background, text colors and
 * icon, and every other row gets the normal ones. setSelectedIndex moves the highlight and
 * redraws. clearSelection drops all items as well as the highlight.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;

public final class TrackListAdapter extends ArrayAdapter {

	public int selectedIndex;
	
	public TrackListAdapter(Context context, int resource) {
		// The superclass always gets track_row, whatever resource holds.
		super(context, R.layout.track_row);
		this.selectedIndex = -1;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(getContext());
			// Passing parent with attachToRoot false lets the list's layout params apply while
			// leaving attachment to the ListView.
			v = vi.inflate(R.layout.track_row, parent, false);
		}
		
		// No holder is used, so the three child views are looked up again on every bind.
		TextView titleText = (TextView) v.findViewById(R.id.lay_stage_row_title);
		TextView descriptionText = (TextView) v.findViewById(R.id.lay_stage_row_description);
		ImageView imageView = (ImageView) v.findViewById(R.id.lay_stage_row_icon);
		
		titleText.setText(((TrackRow2)getItem(position)).title);
		descriptionText.setText(((TrackRow2)getItem(position)).description);
		
		// Every style is set in both branches because a recycled row keeps the background, colors
		// and icon of its previous position.
		if (selectedIndex == position) {
			v.setBackgroundResource(R.color.lay_stage_list_row_selected_background);
			titleText.setTextColor(getContext().getResources().getColor(R.color.lay_stage_list_row_title_selected));
			descriptionText.setTextColor(getContext().getResources().getColor(R.color.lay_stage_list_row_title_selected));
			imageView.setImageResource(R.drawable.lay_stage_track_icon_selected);
		}
		else {
			v.setBackgroundResource(R.color.lay_stage_list_row_background);
			titleText.setTextColor(getContext().getResources().getColor(R.color.lay_stage_list_row_title));
			descriptionText.setTextColor(getContext().getResources().getColor(R.color.lay_stage_list_row_title));
			imageView.setImageResource(R.drawable.lay_stage_track_icon);
		}
		
		return v;
	}
	
	public final void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}
	
	/**
	 * Removes all items through the superclass clear and resets selectedIndex to -1 before
	 * redrawing.
	 */
	public final void clearSelection() {
		super.clear();
		selectedIndex = -1;
		notifyDataSetChanged();
	}
}
