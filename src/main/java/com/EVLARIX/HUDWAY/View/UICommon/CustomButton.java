/*
 * A button that, when inflated from XML, loads the font file named by the first styleable
 * attribute from the app's "fonts/" assets. A button built in code keeps the default typeface.
 */
package com.EVLARIX.HUDWAY.View.UICommon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.StyleableAttributes;

public class CustomButton extends Button {

	public CustomButton(Context context) {
		super(context);
	}
	
	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFontFromAttributes(context, attrs);
	}

	public CustomButton(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		applyFontFromAttributes(context, attrs);
	}
		
	private void applyFontFromAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.CustomTextView);
		String font_name = a.getString(0);
		// With no font attribute set, getString returns null and the default typeface stays. The
		// TypedArray is recycled on both paths.
		if (font_name != null) {
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + font_name));
		}
		a.recycle();
	}	
}
