/*
 * Adapts a list of Property items to rows inflated from one layout, and fills each row's title and
 * description from a PropertyRowModel. A new row stores a SettingsRowViewHolder as its tag, so a
 * recycled row skips the findViewById lookups.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;

public final class SettingsRowAdapter extends ArrayAdapter 
{
    /**
     * Layout inflated for each new row. It must contain settings_row_title and
     * settings_row_description TextViews, or the holder fields end up null.
     */
    private int layoutResId;

    public SettingsRowAdapter(Context context,int layoutResId) 
    {
	super(context,layoutResId);
	
	this.layoutResId = layoutResId;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View getView(int position,View convertView,ViewGroup parent)
    {
	SettingsRowViewHolder viewHolder;

	// A null convertView means there is no row to recycle, so one is inflated and given a holder.
	// Otherwise the holder stored on that row earlier is reused.
	if (convertView == null) 
	{
	    LayoutInflater inflater = LayoutInflater.from(getContext());
	    // With a null parent, the layout's root layout params are not resolved against the list.
	    convertView = inflater.inflate(layoutResId,null);
    
	    viewHolder = new SettingsRowViewHolder();
	    viewHolder.titleView = (TextView)convertView.findViewById(R.id.settings_row_title);
	    viewHolder.descriptionView = (TextView)convertView.findViewById(R.id.settings_row_description);
	    
	    convertView.setTag(viewHolder);
	}
	else
	{
		viewHolder = (SettingsRowViewHolder)convertView.getTag();
	}
  
	// Items must be Property instances, because the cast fails on any other type added to the
	// adapter.
	Property property = (Property)getItem(position);
	PropertyRowModel propertyModel = new PropertyRowModel(getContext(),property);
	viewHolder.titleView.setText(propertyModel.getTitle());
	viewHolder.descriptionView.setText(propertyModel.getDescription());
  
	return convertView;
    }
}
