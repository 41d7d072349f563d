/*
 * Array adapter for the new-stage page's rows of StageRowItem. getView recycles row views through
 * a NewStageRowHolder stored in the view's tag. On each call it rebinds the title, the description
 * and an icon that changes with the row's state. setStageDescription edits an item in place and
 * then refreshes the list.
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

/**
 * Rows of StageRowItem, built with a view holder. The resource argument is ignored; the layout is
 * always new_stage_row.
 */
public final class NewStageRowAdapter extends ArrayAdapter {
  private int layoutResId;

  public NewStageRowAdapter(Context context, int resource) {
    super(context, R.layout.new_stage_row);
    this.layoutResId = R.layout.new_stage_row;
  }

  /**
   * Casts the item at position, so every added item must be a StageRowItem, and an out-of-range
   * position throws.
   */
  public final void setStageDescription(int position, String description) {
    ((StageRowItem)this.getItem(position)).description = description;
    this.notifyDataSetChanged();
  }

  public final View getView(int position, View convertView, ViewGroup viewParent) {
    View view;
    if (convertView == null) {
      // Inflated with a null parent, so the row root's layout params are not applied.
      view = LayoutInflater.from(this.getContext()).inflate(this.layoutResId, null);
      NewStageRowHolder holder = new NewStageRowHolder();
      holder.titleView = (TextView)view.findViewById(R.id.new_stage_row_title);
      holder.descriptionView = (TextView)view.findViewById(R.id.new_stage_description);
      holder.iconView = (ImageView)view.findViewById(R.id.new_stage_row_icon);
      view.setTag(holder);
    }
    else {
      view = convertView;
    }

    NewStageRowHolder existingHolder = (NewStageRowHolder)view.getTag();
    existingHolder.titleView.setText(((StageRowItem)this.getItem(position)).title);
    existingHolder.descriptionView.setText(((StageRowItem)this.getItem(position)).description);
    // A new drawable is built on every bind, so a recycled row's icon always follows its current
    // item.
    StateListDrawable stateDrawable = new StateListDrawable();

    // A StateListDrawable uses the first state set that matches. The two specific states map to
    // the pressed icon and must be added before the empty set. The empty set, added last, matches
    // anything and supplies the normal icon.
    stateDrawable.addState(new int[]{16842919}, this.getContext().getResources().getDrawable(((StageRowItem)this.getItem(position)).pressedIconResId));
    stateDrawable.addState(new int[]{16842908}, this.getContext().getResources().getDrawable(((StageRowItem)this.getItem(position)).pressedIconResId));
    stateDrawable.addState(new int[0], this.getContext().getResources().getDrawable(((StageRowItem)this.getItem(position)).iconResId));

    // The null check lets a row layout without the icon view still bind its text.
    if (existingHolder.iconView != null) {
      existingHolder.iconView.setImageDrawable(stateDrawable);
    }
    return view;
  }
}
