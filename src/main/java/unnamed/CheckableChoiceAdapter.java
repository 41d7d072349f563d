/*
 * Shows an array of strings as single-choice rows, each a CheckedTextView from the map settings
 * row layout and cached in a CheckableRowViewHolder tag. setSelectedIndex moves the check mark and
 * redraws the list. selectedIndex starts at -1, so no row is checked at first.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.EVLARIX.HUDWAY.R;

public final class CheckableChoiceAdapter extends ArrayAdapter {

	private int selectedIndex;
	private int rowLayout;
	
	public CheckableChoiceAdapter(Context context, int textViewResourceId, String[] strings) {
		super(context, R.layout.settings_row_map, strings);
		selectedIndex = -1;
		rowLayout = R.layout.settings_row_map;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CheckableRowViewHolder holder;
		View row = convertView;

		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(rowLayout, null);
			holder = new CheckableRowViewHolder();
			
			holder.textView = (CheckedTextView) row.findViewById(R.id.text);
			
			row.setTag(holder);
		}
		else {
			holder = (CheckableRowViewHolder)row.getTag();
		}
		
		holder.textView.setText((CharSequence) getItem(position));
		
		// Other rows are unchecked explicitly because a recycled view keeps the checked state of
		// its previous position.
		if (selectedIndex == position) {
			holder.textView.setChecked(true);
		}
		else {
			holder.textView.setChecked(false);
		}
		
		return row;
	}
	
	/**
	 * Any int is accepted; a value outside 0..count-1 leaves every row unchecked.
	 */
	public final void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void clear() {
		// selectedIndex is kept, so after a refill the row at the same position shows checked
		// again.
		super.clear();
		notifyDataSetChanged();
	}
}
