/*
 * Backs the main list of the slide-out menu with LeftMenuItem rows kept in insertion order. Each
 * row's layout is picked by type first and then by position: type 2 items become disabled
 * separators, position 1 gets the route-row layout, and the rest get a standard row with icon,
 * title and arrow. At most one position is marked selected, and a change triggers a refresh. A
 * selected standard row shows a white arrow and a highlighted background. Row views are inflated
 * fresh on every call, and convertView is not reused.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;

import java.util.ArrayList;
import java.util.List;

public final class LeftMenuAdapter extends BaseAdapter {
  private Context context;
  private List items = new ArrayList<>();
  /**
   * -1 means no row is selected, since no list position equals it.
   */
  private int selectedPosition = -1;

  public final Object getItem(int position) {
    return getItemAt(position);
  }

  public LeftMenuAdapter(Context context) {
    this.context = context;
  }

  public final void addItem(LeftMenuItem item) {
    items.add(item);
  }

  private int getItemType(int position) {
    return ((LeftMenuItem)items.get(position)).type;
  }

  public final View getView(int position, View convertView, ViewGroup viewParent) {
    View view;
    // Type is tested before position, so a separator placed at position 1 would still render as a
    // separator.
    if (this.getItemType(position) == 2) {
      view = LayoutInflater.from(this.context).inflate(R.layout.left_menu_separator, viewParent, false);
    }
    else if (position == 1) {
      view = LayoutInflater.from(this.context).inflate(R.layout.left_menu_route_row, viewParent, false);
      ImageView icon = (ImageView)view.findViewById(R.id.left_menu_owl_logo);
      icon.setImageResource(this.getItemAt(position).iconResId);
      TextView title = (TextView)view.findViewById(R.id.left_menu_get_route);
      title.setText(this.getItemAt(position).title);
    }
    else {
      view = LayoutInflater.from(this.context).inflate(R.layout.left_menu_row, viewParent, false);
      ImageView icon = (ImageView)view.findViewById(R.id.row_icon);
      ImageView arrow = (ImageView)view.findViewById(R.id.row_arrow);
      TextView title = (TextView)view.findViewById(R.id.row_title);
      icon.setImageResource(this.getItemAt(position).iconResId);
      title.setText(this.getItemAt(position).title);
      if (this.selectedPosition == position) {
        arrow.setImageResource(R.drawable.left_menu_row_arrow_white);
        view.setBackgroundResource(R.color.left_menu_row_background_selected);
      }
      else {
        arrow.setImageResource(this.getItemAt(position).arrowResId);
        view.setBackgroundResource(R.color.left_menu_row_background);
      }
    }
    return view;
  }

  public final int getCount() {
    return this.items.size();
  }

  private LeftMenuItem getItemAt(int position) {
    return (LeftMenuItem)this.items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  /**
   * Returning false makes the list ask isEnabled for each row, which is how separators become
   * unclickable.
   */
  public final boolean areAllItemsEnabled() {
    return false;
  }

  /**
   * Type 2 rows are separators and report disabled, so taps on them produce no item click.
   */
  public final boolean isEnabled(int position) {
    return this.getItemType(position) != 2;
  }

  public final void clearSelection() {
    this.selectedPosition = -1;
    this.notifyDataSetChanged();
  }

  /**
   * Skips the refresh when the same position is selected again.
   */
  public final void setSelectedPosition(int position) {
    if (this.selectedPosition != position) {
      this.selectedPosition = position;
      this.notifyDataSetChanged();
    }
  }
}
