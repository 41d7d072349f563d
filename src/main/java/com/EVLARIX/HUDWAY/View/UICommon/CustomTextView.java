/*
 * A text view that, when inflated from XML, loads a font from the "fonts/" assets and scales its
 * text to the screen width. The font name is read from styleable index 0. Index 1 holds the size
 * as a percentage of the screen width, and the result is applied in inches. Both steps run after
 * the super constructor, so they override any textSize given in XML.
 */
package com.EVLARIX.HUDWAY.View.UICommon;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.StyleableAttributes;

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontFromAttributes(context, attrs);
        applyScaledTextSize(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        applyFontFromAttributes(context, attrs);
        applyScaledTextSize(context, attrs);
    }   
    private void applyFontFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.CustomTextView);
        String font_name = a.getString(0);
        if (font_name != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + font_name));
        }
        a.recycle();
    }

	
	// Text size is a percentage of the screen width, in inches
	private void applyScaledTextSize(Context context, AttributeSet attrs) {
		// The display metrics come from the Activity's window manager. With any other context the
		// size set by XML or style stays.
		if(!(context instanceof Activity))
			return;
		
		Activity activity = (Activity) context;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// For example, 1440 px wide at 560 dpi is about 2.57 in.
		double widthInches = displaymetrics.widthPixels/displaymetrics.xdpi;
		
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.CustomTextView);
		int baseTextSize = a.getInteger(1, 0);
		// No percentage, or a value of zero or less, means no scaling. The TypedArray is still
		// recycled before returning.
		if(baseTextSize <= 0) {
			a.recycle();
			return;
		}
		
		// For example, a percentage of 20 on a 2.57 in screen gives 0.514 in.
		float modifiedTextSize = ((float)widthInches)*baseTextSize/100;
		setTextSize(TypedValue.COMPLEX_UNIT_IN, modifiedTextSize);
		a.recycle();
	}
	
}
