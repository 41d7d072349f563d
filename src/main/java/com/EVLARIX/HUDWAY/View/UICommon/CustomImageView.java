/*
 * An image view that measures itself to the largest box with the drawable's aspect ratio that fits
 * the width and height sizes in the specs. With no drawable it measures to zero. Any exception
 * falls back to the standard ImageView measurement.
 */
package com.EVLARIX.HUDWAY.View.UICommon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
	
	public CustomImageView(Context context) {
		super(context);
	}
	
	public CustomImageView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try{
			Drawable d = getDrawable();

			if(d==null){
				setMeasuredDimension(0, 0);
				return;
			}

			// Fit the drawable into the available space, keeping its aspect ratio
			int width;
			int height;
			float imageSide = (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
			float measureSide = (float) MeasureSpec.getSize(widthMeasureSpec) / (float) MeasureSpec.getSize(heightMeasureSpec);
			// A drawable that is wider in proportion than the space fills the width. For example,
			// a 200x100 image in 300x300 measures 300x150. Otherwise the height is filled, so a
			// 100x200 image measures 150x300.
			if(imageSide >= measureSide){
				width = MeasureSpec.getSize(widthMeasureSpec);
				height = (int) (width / imageSide);
			}
			else{
				height = MeasureSpec.getSize(heightMeasureSpec);
				width = (int) (height * imageSide);
			}

			setMeasuredDimension(width, height);
		}
		catch (Exception ex){
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
}
