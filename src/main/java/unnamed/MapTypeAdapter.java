/*
 * Adapter for map type rows, each inflated from the map type settings layout with a holder cached
 * in its tag. It starts empty because the superclass gets no array, so rows come only from later
 * adds. Each row shows its item in the description view and is selected only when its position
 * equals selectedIndex.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;

import java.util.ArrayList;
import java.util.List;

public final class MapTypeAdapter extends ArrayAdapter {

	private int selectedIndex;
	private int rowLayout;
	/**
	 * A separate public list; getView reads the superclass's items through getItem, not this list.
	 */
	public List items;
	
	public MapTypeAdapter(Context context, int textViewResourceId) {
		super(context, R.layout.settings_map_type_row);
		selectedIndex = -1;
		rowLayout = R.layout.settings_map_type_row;
		items = new ArrayList();
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MapTypeViewHolder holder;
		View row = convertView;

		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(rowLayout, null);
			holder = new MapTypeViewHolder();
			
			holder.titleView = (TextView) row.findViewById(R.id.settings_row_title);
			holder.descriptionView = (TextView) row.findViewById(R.id.settings_row_description);
			
			row.setTag(holder);
		}
		else {
			holder = (MapTypeViewHolder)row.getTag();
		}
		
		// Only the description is set; the title view is looked up but keeps whatever text the
		// layout gives it.
		holder.descriptionView.setText((CharSequence) getItem(position));
		
		// Both states are set because recycled rows keep the selection of their previous position.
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
		// Reset so that a stale index does not highlight a row after new items are added.
		selectedIndex = -1;
		notifyDataSetChanged();
	}
}
