/*
 * A text view for distance readouts. It loads a font from XML, sizes its text as a percentage of
 * the screen width, and keeps that size in distanceTextSize. Each later text change reapplies the
 * size, 0.2 in smaller when the new text is longer than three characters. A font that fails to
 * load is logged and the current typeface stays.
 */
package com.EVLARIX.HUDWAY.View.UICommon;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.StyleableAttributes;

public class CustomTextViewForDistance extends TextView {

	/**
	 * Scaled size in inches set by applyScaledTextSize. It stays 0 when no scaled size was
	 * applied, and then onTextChanged leaves the size alone.
	 */
	float distanceTextSize;
	
	
    public CustomTextViewForDistance(Context context) {
        super(context);
    }

    public CustomTextViewForDistance(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontFromAttributes(context, attrs);
        applyScaledTextSize(context, attrs);
    }

    public CustomTextViewForDistance(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        applyFontFromAttributes(context, attrs);
        applyScaledTextSize(context, attrs);
    }   
    private void applyFontFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.CustomTextView);
        String font_name = a.getString(0);
        loadTypeface(context, font_name);
        a.recycle();
    }
    
    /**
     * With no font attribute, font_name is null and the path reads "fonts/null". Any exception
     * from loading is logged and returns false without changing the typeface.
     */
    private boolean loadTypeface(Context context, String font_name){
        Typeface type;
        try {
        	type = Typeface.createFromAsset(context.getAssets(), "fonts/" + font_name);
        }
        catch (Exception e) {
        	Log.e("", "Could not get typeface: " + e.getMessage());
        	return false;
        }
        setTypeface(type);
        return true;
    }

	
	// Text size is a percentage of the screen width, in inches
	private void applyScaledTextSize(Context context, AttributeSet attrs) {
		if(!(context instanceof Activity))
			return;
		
		Activity activity = (Activity) context;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		double widthInches = displaymetrics.widthPixels/displaymetrics.xdpi;
		
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.CustomTextView);
		int baseTextSize = a.getInteger(1, 0);
		// Recycled right after reading, since only the integer is needed from here on.
		a.recycle();
		if(baseTextSize <= 0)
			return;
		
		// For example, 25 percent of a 2 in wide screen stores 0.5 in.
		distanceTextSize = ((float)widthInches)*baseTextSize/100;
		setTextSize(TypedValue.COMPLEX_UNIT_IN, distanceTextSize);
	}
	
	
	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		
		
		if (distanceTextSize <= 0) {
			return;
		}
		// lengthAfter counts the characters just inserted, which for setText is the whole new
		// text. With a base of 0.5 in, "12.5" shows at 0.3 in and "850" at 0.5 in. A base of 0.2
		// in or less is never reduced, so the size stays positive.
		if (lengthAfter > 3 && distanceTextSize > 0.2f){
			setTextSize(TypedValue.COMPLEX_UNIT_IN, distanceTextSize - 0.2f);
		} else {
			setTextSize(TypedValue.COMPLEX_UNIT_IN, distanceTextSize);
		}
	}
	
}
