/*
 * Shows an array of strings as titled list rows. Each row is inflated once from the
 * additional-settings layout, and its views are cached in an AdditionalSettingsViewHolder stored
 * as the row's tag. A row is marked selected only when its position equals selectedIndex, and
 * clear() empties the items and resets that index.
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

public final class AdditionalSettingsAdapter extends ArrayAdapter {

	/**
	 * Position of the highlighted row; -1 matches no position, since positions start at 0.
	 */
	private int selectedIndex;
	private int rowLayout;
	
	public AdditionalSettingsAdapter(Context context, int textViewResourceId, String[] strings) {
		// The superclass always gets the additional-settings row layout, whatever
		// textViewResourceId holds.
		super(context, R.layout.additional_settings_row, strings);
		selectedIndex = -1;
		rowLayout = R.layout.additional_settings_row;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AdditionalSettingsViewHolder holder;
		View row = convertView;

		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// child views are looked up once.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(rowLayout, null);
			holder = new AdditionalSettingsViewHolder();
			
			holder.titleView = (TextView) row.findViewById(R.id.settings_row_title);
			holder.arrowView = (ImageView) row.findViewById(R.id.row_arrow);
			
			row.setTag(holder);
		}
		else {
			holder = (AdditionalSettingsViewHolder)row.getTag();
		}
		
		holder.titleView.setText((CharSequence) getItem(position));
		
		// Both branches run because a recycled row still carries the selected state of the
		// position it showed before.
		if (selectedIndex == position) {
			row.setSelected(true);
		}
		else {
			row.setSelected(false);
		}
		
		return row;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void clear() {
		super.clear();
		selectedIndex = -1;
		notifyDataSetChanged();
	}
}
