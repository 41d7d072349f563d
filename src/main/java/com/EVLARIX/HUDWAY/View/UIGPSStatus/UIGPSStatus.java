/*
 * An ImageView showing GPS accuracy as one of five icons, starting on gps_icon_1 in every
 * constructor. updateGpsIcon maps the shared location's accuracy to an icon, and
 * observeCurrentLocation binds the view to a locator's CurrentLocationPropertyKey through
 * PropertyBus with a GpsStatusListener.
 */
package com.EVLARIX.HUDWAY.View.UIGPSStatus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.EVLARIX.HUDWAY.R;

import unnamed.GpsStatusListener;
import unnamed.Locator;
import unnamed.PropertyBus;
import unnamed.SharedHolder;

public class UIGPSStatus extends ImageView {

	public static void updateGpsIcon(UIGPSStatus status) {
		int image;
		float accuracy = SharedHolder.instance.getLocation().getAccuracy();
		// Zero or negative accuracy shows the lowest icon; otherwise smaller is better, e.g. 25
		// picks gps_icon_6, and 50 or more gives gps_icon_1.
		if (accuracy <= 0.0) {
			image = R.drawable.gps_icon_1;
		} else if (accuracy < 20.0f) {
			image = R.drawable.gps_icon_8;
		} else if (accuracy < 30.0f) {
			image = R.drawable.gps_icon_6;
		} else if (accuracy < 40.0f) {
			image = R.drawable.gps_icon_4;
		} else if (accuracy < 50.0f) {
			image = R.drawable.gps_icon_2;
		} else {
			image = R.drawable.gps_icon_1;
		}
		status.setImageResource(image);
	}

	public UIGPSStatus(Context context) {
		super(context);
		setImageResource(R.drawable.gps_icon_1);
	}
	
	public UIGPSStatus(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.drawable.gps_icon_1);
	}

	public UIGPSStatus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setImageResource(R.drawable.gps_icon_1);
	}
	
	public final void observeCurrentLocation(Locator locator) {
		PropertyBus.getInstance().bind(this, "CurrentLocationPropertyKey", locator, new GpsStatusListener(this));
	}
}
