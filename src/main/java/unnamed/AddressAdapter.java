/*
 * Shows Address items as list rows, each with a title from NavigationUnits.describeAddress and an
 * icon that switches to a highlighted drawable while the row is pressed or focused. A row is
 * inflated only when no view is passed in for reuse. Its child views are cached in an
 * AddressRowHolder stored as the view's tag, so reused views skip findViewById.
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

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.R;

public final class AddressAdapter extends ArrayAdapter {
	private int rowLayout = R.layout.address_row;

	public AddressAdapter(Context context, int resource) {
		super(context, R.layout.address_row);
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		AddressRowHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(this.getContext()).inflate(this.rowLayout, null);
			holder = new AddressRowHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.address_row_title);
			holder.iconView = (ImageView)convertView.findViewById(R.id.address_row_icon);
			convertView.setTag(holder);
		} else {
			// A reused view carries the holder set when it was inflated; the null check below
			// covers a view whose tag is not a holder.
			holder = (AddressRowHolder)convertView.getTag();
		}

		if(holder != null) {
			Address address = (Address)this.getItem(position);
			String title = NavigationUnits.describeAddress(address);
			if(holder.titleView != null) {
				holder.titleView.setText(title);
			}

			// 16842919 is android.R.attr.state_pressed, 16842908 is android.R.attr.state_focused
			StateListDrawable drawable = new StateListDrawable();
			// StateListDrawable uses the first state set that matches, so pressed and focused go
			// first and the empty set must stay last as the fallback; placed first, it would match
			// every state.
			drawable.addState(new int[]{16842919}, this.getContext().getResources().getDrawable(R.drawable.address_icon_highlighted));
			drawable.addState(new int[]{16842908}, this.getContext().getResources().getDrawable(R.drawable.address_icon_highlighted));
			drawable.addState(new int[0], this.getContext().getResources().getDrawable(R.drawable.address_icon));
			if(holder.iconView != null) {
				holder.iconView.setImageDrawable(drawable);
			}
		}

		return convertView;
	}

	public final void clear() {
		super.clear();
	}
}
