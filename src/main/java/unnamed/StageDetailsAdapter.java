/*
 * Builds and renders the rows of a stage details list. The constructor wraps stage properties in
 * PropertySource objects and adds rows in a fixed order: title, author if non-empty, time,
 * distance, surface, description, tagged with types 1 to 6. getView binds a holder, sets text and
 * a state-based icon, restores defaults captured at inflation, then disables rows by type
 * depending on whether the stage has a positive id. setItemDescription lets dialog listeners
 * rewrite one row's text in place.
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

public final class StageDetailsAdapter extends ArrayAdapter {
	/**
	 * getView reads stageId on every call; the constructor adds rows only for a non-null stage, so
	 * its own rows are drawn with a stage present.
	 */
	private Stage stage;
	private PropertySource stageAuthorSource;
	private PropertySource stageDescriptionSource;
	private PropertySource stageDistanceSource;
	/**
	 * Public so the surface option listener can read the new surface text after writing the
	 * stage's surface property.
	 */
	public PropertySource stageSurfaceSource;
	private PropertySource stageTimeSource;
	private PropertySource stageTitleSource;
	// Initial states of a freshly inflated row, restored when a row view is reused.
	private int arrowDefaultVisibility;
	private boolean rowDefaultEnabled;
	private boolean rowDefaultClickable;
	private boolean rowDefaultFocusable;

	public StageDetailsAdapter(Context context, Stage stage) {
		// Resource id 0 is passed because getView inflates its own layout and never uses
		// ArrayAdapter's default view.
		super(context, 0);
		this.stage = stage;
		if(stage != null) {
			// Each source wraps one property by number: title 0, description 1, distance 2, time
			// 3, surface 5, author 10.
			this.stageTitleSource = new PropertySource(context, stage.properties.getProperty(0));
			this.stageAuthorSource = new PropertySource(context, stage.properties.getProperty(10));
			this.stageSurfaceSource = new PropertySource(context, stage.properties.getProperty(5));
			this.stageTimeSource = new PropertySource(context, stage.properties.getProperty(3));
			this.stageDistanceSource = new PropertySource(context, stage.properties.getProperty(2));
			this.stageDescriptionSource = new PropertySource(context, stage.properties.getProperty(1));
			// The last argument is the row type that getView switches on; the black and white
			// icons become the normal and pressed images.
			StageDetailRow titleRow = new StageDetailRow(context.getString(R.string.Propertys_propertyTitleSpecialSectorPropTypeName), this.stageTitleSource.getText(), R.drawable.ic_title_black, R.drawable.ic_title_white, 1);
			this.add(titleRow);
			// With an empty author the row is skipped, so later rows shift up by one: time sits at
			// position 1 instead of 2, and callers must pass the real position.
			if(!this.stageAuthorSource.getText().isEmpty()) {
				StageDetailRow authorRow = new StageDetailRow(context.getString(R.string.Propertys_propertyTitleSpecialSectorPropTypeUserAuthorName), this.stageAuthorSource.getText(), R.drawable.ic_author_black, R.drawable.ic_author_black, 2);
				// The author row also carries the int value of property 9, boxed into an Integer,
				// as its authorId.
				Integer authorItemValue = new Integer(((StageProperty)stage.properties.getProperty(9)).getInt());
				authorRow.authorId = authorItemValue;
				this.add(authorRow);
			}

			// titleRow is reused as a plain local; each add appends a new row object, so earlier
			// rows are unaffected.
			titleRow = new StageDetailRow(context.getString(R.string.Propertys_propertyTitleSpecialSectorPropTypeTime), this.stageTimeSource.getText(), R.drawable.ic_time_black, R.drawable.ic_time_white, 3);
			this.add(titleRow);
			titleRow = new StageDetailRow(context.getString(R.string.Propertys_propertyTitleSpecialSectorPropTypeDistance), this.stageDistanceSource.getText(), R.drawable.ic_distance_black, R.drawable.ic_distance_white, 4);
			this.add(titleRow);
			titleRow = new StageDetailRow(context.getString(R.string.Propertys_propertyTitleSpecialSectorPropTypeSurfaceType), this.stageSurfaceSource.getText(), R.drawable.ic_surface_black, R.drawable.ic_surface_white, 5);
			this.add(titleRow);
			titleRow = new StageDetailRow(context.getString(R.string.Propertys_propertyTitleSpecialSectorPropTypeDescription), this.stageDescriptionSource.getText(), R.drawable.ic_description_black, R.drawable.ic_description_white, 6);
			this.add(titleRow);
		}
	}

	/**
	 * The index is an adapter position, so it must allow for a missing author row;
	 * notifyDataSetChanged makes the list redraw with the new text.
	 */
	public final void setItemDescription(int index, String description) {
		StageDetailRow item = (StageDetailRow)this.getItem(index);
		item.description = description;
		this.notifyDataSetChanged();
	}

	@Override
	@SuppressLint("InflateParams")
	public final View getView(int position, View view, ViewGroup parent) {
		StageDetailRowHolder holder;
		if(view == null) {
			// Inflated with a null parent, so the row root's layout params are not applied; hence
			// the InflateParams suppression.
			view = LayoutInflater.from(this.getContext()).inflate(R.layout.stage_details_row, null);
			holder = new StageDetailRowHolder();
			holder.title = (TextView)view.findViewById(R.id.stage_details_row_title);
			holder.description = (TextView)view.findViewById(R.id.stage_details_row_description);
			holder.icon = (ImageView)view.findViewById(R.id.stage_details_row_icon);
			holder.arrowView = (ImageView)view.findViewById(R.id.row_arrow);
			// Read from each freshly inflated view before any per-type change, overwriting the
			// values taken from earlier inflations.
			this.arrowDefaultVisibility = holder.arrowView.getVisibility();
			this.rowDefaultEnabled = view.isEnabled();
			this.rowDefaultClickable = view.isClickable();
			this.rowDefaultFocusable = view.isFocusable();
			view.setTag(holder);
		}
		else {
			holder = (StageDetailRowHolder)view.getTag();
		}

		// Text and icon are rewritten on every bind, so a recycled view never keeps the previous
		// row's content.
		holder.title.setText(((StageDetailRow)this.getItem(position)).title);
		holder.description.setText(((StageDetailRow)this.getItem(position)).description);
		StateListDrawable iconDrawable = new StateListDrawable();
		// Pressed and focused states use pressedIconRes; the empty state array, matching any
		// state, comes last because StateListDrawable picks the first match.
		iconDrawable.addState(new int[]{android.R.attr.state_pressed}, this.getContext().getResources().getDrawable(((StageDetailRow)this.getItem(position)).pressedIconRes));
		iconDrawable.addState(new int[]{android.R.attr.state_focused}, this.getContext().getResources().getDrawable(((StageDetailRow)this.getItem(position)).pressedIconRes));
		iconDrawable.addState(new int[0], this.getContext().getResources().getDrawable(((StageDetailRow)this.getItem(position)).normalIconRes));
		// Skipped when the inflated layout has no icon view.
		if(holder.icon != null) {
			holder.icon.setImageDrawable(iconDrawable);
		}

		// Restoring defaults first matters: a view disabled while showing the time row would stay
		// disabled when reused for the title row.
		holder.arrowView.setVisibility(this.arrowDefaultVisibility);
		view.setEnabled(this.rowDefaultEnabled);
		view.setClickable(this.rowDefaultClickable);
		view.setFocusable(this.rowDefaultFocusable);

		// only the author row stays clickable for stages without an id
		if(this.stage.stageId <= 0) {
			if(((StageDetailRow)this.getItem(position)).type == 2) {
				holder.arrowView.setVisibility(0);
			}
			else {
				// Besides disabling, the view's own click listener is cleared so the row cannot
				// react to taps.
				view.setEnabled(false);
				view.setClickable(false);
				view.setFocusable(false);
				view.setOnClickListener(null);
			}
		}
		else {
			// With a positive stageId, the author row (type 2) shows its arrow (0 is VISIBLE),
			// time and distance (types 3 and 4) are made inert, and title, surface and description
			// keep the restored defaults.
			switch(((StageDetailRow)this.getItem(position)).type) {
				case 2: {
					holder.arrowView.setVisibility(0);
					break;
				}
				case 3: 
				case 4: {
					view.setEnabled(false);
					view.setClickable(false);
					view.setFocusable(false);
					view.setOnClickListener(null);
					break;
				}
				default: {
					break;
				}
			}
		}

		return view;
	}

	@Override
	public final void clear() {
		super.clear();
	}
}
