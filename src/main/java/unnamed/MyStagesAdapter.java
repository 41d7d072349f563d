/*
 * List adapter that renders each Stage as a row with its title, track count and an icon chosen by
 * index. getView reuses recycled rows through a MyStagesViewHolder kept in the view tag and reads
 * three properties from the stage's property list. It then builds a state-dependent icon that uses
 * the white variant in two view states and the black one otherwise. Rows with tracks show the
 * count label, and rows without show the arrow instead.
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

public final class MyStagesAdapter extends ArrayAdapter {
    /**
     * Icon tables indexed by the stage's property 5. Both arrays must keep the same length and
     * order so one index picks matching black and white versions; an index outside 0..5 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] blackIcons = {R.drawable.ic_gravel_black, R.drawable.ic_tarmac_black, R.drawable.ic_snow_black,
            R.drawable.ic_forest_black, R.drawable.ic_water_black, R.drawable.ic_air_black};
    private final int[] whiteIcons = {R.drawable.ic_gravel_white, R.drawable.ic_tarmac_white, R.drawable.ic_snow_white,
            R.drawable.ic_forest_white, R.drawable.ic_water_white, R.drawable.ic_air_white};
    /**
     * Default row layout, replaced by the constructor argument.
     */
    private int rowLayout = R.layout.my_stages_row;

    public MyStagesAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyStagesViewHolder holder;
        // New rows are inflated and their child lookups cached once; recycled rows get their
        // holder back from the tag, so findViewById is not repeated on every bind.
        if(convertView == null) {
            convertView = LayoutInflater.from(this.getContext()).inflate(this.rowLayout, null);
            holder = new MyStagesViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.my_stages_row_title);
            holder.icon = (ImageView)convertView.findViewById(R.id.my_stages_row_icon);
            holder.trackCount = (TextView)convertView.findViewById(R.id.my_stages_track_count);
            holder.arrow = (ImageView)convertView.findViewById(R.id.my_stages_row_arrow);
            convertView.setTag(holder);
        } else {
            holder = (MyStagesViewHolder)convertView.getTag();
        }

        StagePropertyList props = ((Stage)this.getItem(position)).properties;
        String title = ((StageProperty)props.getProperty(0)).getValue();
        String trackCount = ((StageProperty)props.getProperty(8)).getValue();
        // Example: a value of 1 selects the second entry of both icon arrays.
        int icon = ((StageProperty)props.getProperty(5)).getInt();
        holder.title.setText(title);
        holder.trackCount.setText(trackCount);
        // A fresh StateListDrawable is built on each bind. The empty state set is added last
        // because a StateListDrawable uses the first matching entry, and an empty set matches
        // everything.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{16842919}, this.getContext().getResources().getDrawable(this.whiteIcons[icon]));
        drawable.addState(new int[]{16842908}, this.getContext().getResources().getDrawable(this.whiteIcons[icon]));
        drawable.addState(new int[0], this.getContext().getResources().getDrawable(this.blackIcons[icon]));
        if(holder.icon != null)
            holder.icon.setImageDrawable(drawable);

        // Property 8 is read both as the label text and as an int here; a count of 0 or less hides
        // the label and shows the arrow, by swapping the two visibility values.
        if(((StageProperty)((Stage)this.getItem(position)).properties.getProperty(8)).getInt() > 0) {
            holder.trackCount.setVisibility(0);
            holder.arrow.setVisibility(4);
        } else {
            holder.trackCount.setVisibility(4);
            holder.arrow.setVisibility(0);
        }

        return convertView;
    }

    @Override
    public final void clear() {
        super.clear();
    }
}
