/*
 * Builds list rows for stage items: each row shows a StageRowItem's title and description, plus an
 * icon and an arrow whose images switch when the row is pressed or focused. Inflated rows are
 * reused through a StageRowHolder kept in the view tag, so findViewById runs only when a new row
 * is created.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;

public final class StageRowAdapter extends ArrayAdapter {

	public StageRowAdapter(Context context, int i) {
		super(context, R.layout.stage_row);
	}

	@Override
	@SuppressLint({"InflateParams"})
	public final View getView(int i, View view, ViewGroup viewgroup) {
		StageRowHolder stagerowholder;
		// A null view means no recycled row is available, so stage_row is inflated with no parent
		// and its four child views are cached in a new holder.
		if (view == null) {
			LayoutInflater layoutinflater = LayoutInflater.from(getContext());
			android.view.View view1 = layoutinflater.inflate(R.layout.stage_row, null);
			view = view1;
			StageRowHolder stagerowholder1 = new StageRowHolder(this, (byte) 0);
			stagerowholder1.titleView = (TextView) view1.findViewById(R.id.stage_row_title);
			stagerowholder1.descriptionView = (TextView) view1.findViewById(R.id.stage_description);
			stagerowholder1.iconView = (ImageView) view1.findViewById(R.id.stage_row_icon);
			stagerowholder1.arrowView = (ImageView) view1.findViewById(R.id.stage_row_arrow);
			view.setTag(stagerowholder1);
			stagerowholder = stagerowholder1;
		} else {
			// A recycled row already carries its holder in the tag, so the same child views are
			// reused without another lookup.
			stagerowholder = (StageRowHolder) view.getTag();
		}
		stagerowholder.titleView.setText(((StageRowItem) getItem(i)).title);
		stagerowholder.descriptionView.setText(((StageRowItem) getItem(i)).description);
		// arrow: selected image while pressed or focused
		StateListDrawable statelistdrawable = new StateListDrawable();
		statelistdrawable.addState(new int[] {
			0x10100a7
		}, getContext().getResources().getDrawable(R.drawable.my_stages_row_arrow_selected));
		statelistdrawable.addState(new int[] {
			0x101009c
		}, getContext().getResources().getDrawable(R.drawable.my_stages_row_arrow_selected));
		// The empty state set matches every state, and StateListDrawable uses the first entry that
		// matches, so this default must stay last or the selected image would never show.
		statelistdrawable.addState(new int[0], getContext().getResources().getDrawable(R.drawable.my_stages_row_arrow));
		// findViewById returns null when the layout lacks the view, so a row without an arrow or
		// icon is skipped, not crashed.
		if (stagerowholder.arrowView != null) {
			stagerowholder.arrowView.setImageDrawable(statelistdrawable);
		}
		// icon: the item's pressed image while pressed or focused
		StateListDrawable statelistdrawable2 = new StateListDrawable();
		// This drawable is rebuilt on each getView call because the pressed and normal icon ids
		// come from the item at position i.
		statelistdrawable2.addState(new int[] {
			0x10100a7
		}, getContext().getResources().getDrawable(((StageRowItem) getItem(i)).pressedIconResId));
		statelistdrawable2.addState(new int[] {
			0x101009c
		}, getContext().getResources().getDrawable(((StageRowItem) getItem(i)).pressedIconResId));
		statelistdrawable2.addState(new int[0], getContext().getResources().getDrawable(((StageRowItem) getItem(i)).iconResId));
		if (stagerowholder.iconView != null) {
			stagerowholder.iconView.setImageDrawable(statelistdrawable2);
		}
		return view;
	}
}
