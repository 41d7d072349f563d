/*
 * Builds the rows of a track's result list from the track's properties and renders them. The
 * constructor reads the time, distance, max and average speed, publish status and description, and
 * formats each into a TrackRow with a row type, title, text and two icons; a null track leaves the
 * adapter empty. getView fills a new or recycled row through a ViewHolder and applies the row's
 * icons and enabled look.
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

import java.util.Date;

public final class TrackResultAdapter extends ArrayAdapter<Object> {
    
	/**
	 * Set to the same row layout that is passed to the superclass.
	 */
	private int rowLayoutId;
    private Track2 track;

    /**
     * Rows are added in display order: time, distance, max speed, average speed, publish status,
     * description.
     */
    public TrackResultAdapter(Context context, int textViewResourceId, Track2 track) {
        super(context, R.layout.track_result_row);
        rowLayoutId = R.layout.track_result_row;
        if (track != null) {
            this.track = track;
            
            Date timeValue;
            try {
                // A missing or failing property falls back to the epoch, Date(0).
                timeValue = ((TrackProperty) this.track.properties.getProperty(3)).getTimestamp();
            } catch (Exception e) {
            	timeValue = new Date(0);
                e.printStackTrace();
            }
            
            // timestamp
            add(new TrackRow(
            		2,
                    getContext().getResources().getString(R.string.Propertys_propertyTitleTrackPropTypeTime),
                    DateTimeText.formatDateTime(getContext(), timeValue, 4),
                    R.drawable.ic_time_black,
                    R.drawable.ic_time_black
            ));
            
            double distanceValue;
            // Any exception here, such as a failed cast, makes the distance show as 0.
            try {
            	TrackProperty p = ((TrackProperty) this.track.properties.getProperty(2));
            	distanceValue = p.getDouble();
                
            } catch (Exception e) {
                distanceValue = 0;
                e.printStackTrace();
            }
            
            // distance
            add(new TrackRow(
            		3,
                    getContext().getResources().getString(R.string.Propertys_propertyTitleTrackPropTypeDistance),
                    NavigationUnits.formatDistance(distanceValue, NavigationUnits.getDistanceUnit()),
                    R.drawable.ic_distance_black,
                    R.drawable.ic_distance_black
            ));
            
            double speedValue;
            try {
                speedValue = ((TrackProperty) this.track.properties.getProperty(5)).getDouble();
                // The stored value is scaled by 3.6 before formatting, so a stored 10 shows as 36.
                speedValue = speedValue * 3.6;
                
            } catch (Exception e) {
                speedValue = 0;
                e.printStackTrace();
            }
            // max speed
            add(new TrackRow(
            		4,
                    getContext().getResources().getString(R.string.Propertys_propertyTitleTrackPropTypeMaxSpeed),
                    NavigationUnits.formatSpeed(speedValue, NavigationUnits.getDistanceUnit()),
                    R.drawable.ic_max_speed_black,
                    R.drawable.ic_max_speed_black
            ));

            // speedValue is reused for the average, with the same fallback and scaling.
            try {
            	speedValue = ((TrackProperty) this.track.properties.getProperty(6)).getDouble();
            	speedValue = speedValue * 3.6;

            } catch (Exception e) {
                speedValue = 0.0;
                e.printStackTrace();
            }
            // average speed
            add(new TrackRow(
            		5,
                    getContext().getResources().getString(R.string.Propertys_propertyTitleTrackPropTypeAverageSpeed),
                    NavigationUnits.formatSpeed(speedValue, NavigationUnits.getDistanceUnit()),
                    R.drawable.ic_avg_speed_black,
                    R.drawable.ic_avg_speed_black
            ));
            
            // This read is not inside a try, so an exception here leaves the constructor.
            TrackProperty publishProp = ((TrackProperty) this.track.properties.getProperty(12));
            // This writes into the track's own property: 0 when serverId is 0, otherwise 1, so
            // serverId 42 gives 1.
            if (this.track.serverId == 0) {
            	publishProp.setInt(0);
            }
            else {
            	publishProp.setInt(1);
            }
            // The displayed text comes from PropertySource after the value is set.
            PropertySource pt = new PropertySource(getContext(), publishProp);
            String publishValue = pt.getText();
            // publish status
            add(new TrackRow(
            		8,
                    getContext().getResources().getString(R.string.Propertys_propertyTitleTrackPropTypePublishStatus),
                    publishValue,
                    R.drawable.ic_user_login_type,
                    R.drawable.ic_user_login_type
            ));
            
            // description
            String descriptionValue = ((TrackProperty) this.track.properties.getProperty(1)).getValue();
            // Row type 6 is not listed in getView's switch.
            add(new TrackRow(
            		6,
                    getContext().getResources().getString(R.string.Propertys_propertyTitleTrackPropTypeDescription),
                    descriptionValue, 
                    R.drawable.ic_description_black,
                    R.drawable.ic_description_white
            	));

        }

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // cached.
        if (convertView == null)  {

            LayoutInflater inflater = LayoutInflater.from(getContext());

            convertView = inflater.inflate(rowLayoutId, null);

            // Cache views in the tag for later retrieval
            viewHolder = new ViewHolder();
            
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.track_result_row_title);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.track_result_row_description);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.track_result_row_icon);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every item is a TrackRow, since the constructor adds nothing else.
        viewHolder.titleView.setText(((TrackRow)getItem(position)).title);
        viewHolder.descriptionView.setText(((TrackRow)getItem(position)).description);

        // StateListDrawable uses the first state that matches, so the empty state set must stay
        // last as the fallback; pressed and focused both use the selected icon.
        StateListDrawable iconDrawable = new StateListDrawable();
        iconDrawable.addState(new int[] { android.R.attr.state_pressed }, getContext().getResources().getDrawable(((TrackRow) getItem(position)).selectedIconRes));
        iconDrawable.addState(new int[] { android.R.attr.state_focused }, getContext().getResources().getDrawable(((TrackRow)getItem(position)).selectedIconRes));
        iconDrawable.addState(new int[] { }, getContext().getResources().getDrawable(((TrackRow)getItem(position)).iconRes));

        // The icon view may be absent from the inflated layout, hence the null check.
        if (viewHolder.iconView != null) {
            viewHolder.iconView.setImageDrawable(iconDrawable);
        }

        // disable some row
        switch (((TrackRow) getItem(position)).rowType) {
        	// Types 1 to 5 and 8 become clickable and use the page text color; the description
        	// row, type 6, reaches default and gets no change here.
        	case 1:
        	case 2:
        	case 3:
        	case 4:
        	case 5:
            case 8: 
            	convertView.setClickable(true);
            	viewHolder.titleView.setTextColor(getContext().getResources().getColor(R.color.track_page_text_color));
            	viewHolder.descriptionView.setTextColor(getContext().getResources().getColor(R.color.track_page_text_color));
            	break;
            default:
            	break;
        }
        return convertView;

    }

    /**
     * Only delegates to ArrayAdapter.clear.
     */
    @Override
    public final void clear() { super.clear(); }

}
