/*
 * Adapter for settings rows that hold SettingsDetailRowItem objects. Each row shows a title, a
 * description, and an icon drawable built on each bind from the item's resource ids. The row
 * layout is whatever id the caller passes in. setItemDescription edits one item in place and
 * redraws, which is how the distance unit dialog updates its row's text.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;

public final class SettingsRowAdapter2 extends ArrayAdapter {

	private int rowLayout;
	
	public SettingsRowAdapter2(Context context, int rowLayout) {
		super(context, rowLayout);
		this.rowLayout = rowLayout;
	}
	
	/**
	 * index must be a valid position or getItem throws, and the item must be a
	 * SettingsDetailRowItem or the cast fails.
	 */
	public final void setItemDescription(int index, String text) {
		((SettingsDetailRowItem)getItem(index)).description = text;
		notifyDataSetChanged();
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SettingsRowViewHolder2 holder;
		View row = convertView;

		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(rowLayout, null);
			holder = new SettingsRowViewHolder2();
			
			holder.titleView = (TextView) row.findViewById(R.id.settings_row_title);
			holder.descriptionView = (TextView) row.findViewById(R.id.settings_row_description);
			holder.iconView = (ImageView) row.findViewById(R.id.settings_row_icon);
			
			row.setTag(holder);
		}
		else {
			holder = (SettingsRowViewHolder2) row.getTag();
		}
		
		holder.titleView.setText(((SettingsDetailRowItem)getItem(position)).title);
		holder.descriptionView.setText(((SettingsDetailRowItem)getItem(position)).description);
		
		// A new StateListDrawable is built on every bind, so icons from a recycled row never carry
		// over.
		StateListDrawable stateListDrawable = new StateListDrawable();
		
		// Ids of 0 or less are skipped; for example, an item with both ids at 0 gets an empty
		// drawable.
		if(((SettingsDetailRowItem)getItem(position)).selectedIconResId > 0) {
			stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, getContext().getResources().getDrawable(((SettingsDetailRowItem)getItem(position)).selectedIconResId));
			stateListDrawable.addState(new int[] {android.R.attr.state_focused}, getContext().getResources().getDrawable(((SettingsDetailRowItem)getItem(position)).selectedIconResId));
		}
		if(((SettingsDetailRowItem)getItem(position)).iconResId > 0) {
			// The empty state set matches every state, so it has to come after the pressed and
			// focused entries, or the normal icon would always win.
			stateListDrawable.addState(new int[]{ }, getContext().getResources().getDrawable(((SettingsDetailRowItem)getItem(position)).iconResId));
		}
		
		// findViewById returns null when the layout has no settings_row_icon, so the drawable is
		// set only if that view exists.
		if (holder.iconView != null) {
			holder.iconView.setImageDrawable(stateListDrawable);
		}
		
		return row;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void clear() {
		super.clear();
	}
}
