/*
 * Builds one page of the store's product carousel. The constructor inflates the product layout,
 * fills its title, description and image from the given resource ids, and adds the inflated view
 * as this layout's only child.
 */
package com.EVLARIX.HUDWAY.Controllers.StorePage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;

public class ProductPageView extends RelativeLayout {

	private View contentView;
	private TextView titleView;
	private TextView descriptionView;
	private ImageView imageView;

	private int titleResId;
	private int descriptionResId;
	private int imageResId;

	public ProductPageView(Context context, int titleResId,
			int descriptionResId, int imageResId) {
		super(context);
		this.titleResId = titleResId;
		this.descriptionResId = descriptionResId;
		this.imageResId = imageResId;

		// get reference to contents of page default layout
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so layout parameters declared on the layout's root are not
		// applied; addView later gives the view default ones.
		this.contentView = inflater.inflate(R.layout.product_page_layout, null);
		// get reference to text views and image view
		this.titleView = (TextView) this.contentView
				.findViewById(R.id.purchase_title);
		this.descriptionView = (TextView) this.contentView
				.findViewById(R.id.purchase_description);
		this.imageView = (ImageView) this.contentView
				.findViewById(R.id.imageView1);

		// Valid Android resource ids are never 0, so 0 means "none", and the view keeps whatever
		// the layout defines.
		if (this.imageResId != 0) {
			this.imageView.setImageResource(this.imageResId);
		}

		if (this.titleResId != 0) {
			this.titleView.setText(this.titleResId);
		}

		if (this.descriptionResId != 0) {
			this.descriptionView.setText(this.descriptionResId);
		}
		this.addView(contentView);
	}

}
