/*
 * List adapter that renders each Track2 result as a row with a title, a description and a fixed
 * result icon. getView reuses rows through a StageResultsViewHolder kept in the view tag and reads
 * three track properties. The title combines the distance, formatted in the current unit, with the
 * start date. The description shows the submission timestamp in local time.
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

public final class StageResultsAdapter extends ArrayAdapter {
    /**
     * Layout inflated for every new row.
     */
    private int rowLayout = R.layout.stage_results_row;

    public StageResultsAdapter(Context context, int row) {
        super(context, R.layout.stage_results_row);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        StageResultsViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(this.getContext()).inflate(this.rowLayout, null);
            holder = new StageResultsViewHolder(this);
            holder.title = (TextView)convertView.findViewById(R.id.stage_results_row_title);
            holder.description = (TextView)convertView.findViewById(R.id.stage_results_row_description);
            holder.icon = (ImageView)convertView.findViewById(R.id.stage_results_row_icon);
            convertView.setTag(holder);
        } else {
            holder = (StageResultsViewHolder)convertView.getTag();
        }

        // Property 3 is read as the start date, property 4 as the submission timestamp and
        // property 2 as the distance; each getItem cast assumes the adapter holds Track2 items.
        Date startDate = ((TrackProperty)((Track2)this.getItem(position)).properties.getProperty(3)).getDate();
        Date submitDate = ((TrackProperty)((Track2)this.getItem(position)).properties.getProperty(4)).getTimestamp();
        double distance = ((TrackProperty)((Track2)this.getItem(position)).properties.getProperty(2)).getDouble();
        // Distance and start date are formatted separately and then placed into one localized
        // format string.
        String title = this.getContext().getString(R.string.Localizable_track_table_cell_title_format, NavigationUnits.formatDistance(distance, NavigationUnits.getDistanceUnit()), DateTimeText.formatDateTime(this.getContext(), startDate, 4));
        String description = DateTimeText.formatLocalDateTime(this.getContext(), submitDate, 2);
        holder.title.setText(title);
        holder.description.setText(description);
        // Same state-list pattern as the stage list: the white icon in the two listed states and
        // the black one otherwise, with the empty state set added last so it applies only when the
        // others do not match.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{16842919}, this.getContext().getResources().getDrawable(R.drawable.ic_result_white));
        drawable.addState(new int[]{16842908}, this.getContext().getResources().getDrawable(R.drawable.ic_result_white));
        drawable.addState(new int[0], this.getContext().getResources().getDrawable(R.drawable.ic_result_black));
        if(holder.icon != null)
            holder.icon.setImageDrawable(drawable);
        return convertView;
    }
}
