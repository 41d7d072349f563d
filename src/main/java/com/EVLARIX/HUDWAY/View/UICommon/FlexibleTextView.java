/*
 * A text view that loads a font named in its XML attributes and sizes its text as a percentage of
 * the screen width. On every draw it switches between that size and two-thirds of it, depending on
 * whether the text is longer than three characters. applyScaledTextSize stores the size in inches
 * in baseTextSize and onDraw reads it. With no scaled size the field stays 0 and onDraw leaves the
 * size alone.
 */
package com.EVLARIX.HUDWAY.View.UICommon;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.StyleableAttributes;

public class FlexibleTextView extends TextView {

	/**
	 * Scaled text size in inches, where 0 means none was applied. Only applyScaledTextSize sets
	 * it.
	 */
	private float baseTextSize = 0;

    public FlexibleTextView(Context context) {
        super(context);
    }

    public FlexibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontFromAttributes(context, attrs);
        applyScaledTextSize(context, attrs);
    }

    public FlexibleTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        applyFontFromAttributes(context, attrs);
        applyScaledTextSize(context, attrs);
    }   
    
    /**
     * A null name still builds the path "fonts/null". Any exception is logged under an empty tag
     * and returns false, and the typeface is then left unchanged.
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
	
	// Shrinks the text when it is longer than three characters
	@Override
	protected void onDraw(Canvas canvas) {
		String textValue = this.getText().toString();
		// An empty string counts as length 1 here, so it takes the full size.
		if(textValue.length() == 0)
			textValue = " ";
		// With a base of 0.6 in, "1234" draws at 0.4 in and "123" at 0.6 in. The size is chosen
		// before super.onDraw so the current draw uses it.
		if(baseTextSize > 0 && textValue.length() > 3)
			setTextSize(TypedValue.COMPLEX_UNIT_IN, baseTextSize/1.5f);
		else if(baseTextSize > 0)
			setTextSize(TypedValue.COMPLEX_UNIT_IN, baseTextSize);
		super.onDraw(canvas);
	}

    private void applyFontFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.CustomTextView);
        String font_name = a.getString(0);
        loadTypeface(context, font_name);
        a.recycle();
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
		// This local int shadows the float field. The field is assigned the computed inch size
		// below.
		int baseTextSize = a.getInteger(1, 0);
		if(baseTextSize <= 0) {
			a.recycle();
			return;
		}
		
		float modifiedTextSize = ((float)widthInches)*baseTextSize/100;
		setTextSize(TypedValue.COMPLEX_UNIT_IN, modifiedTextSize);
		// Stored so that onDraw can switch between this size and two-thirds of it.
		this.baseTextSize = modifiedTextSize;
		a.recycle();
	}
	

}
