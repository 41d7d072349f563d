/*
 * A LinearLayout that measures at an exact height and can draw its children flipped. With
 * attributes and an Activity context, a positive FlexibleLayout percentage fixes the height to
 * that share of the display height; otherwise onMeasure keeps the first height it is given.
 * setMirrored switches dispatchDraw to a transformed canvas.
 */
package com.EVLARIX.HUDWAY.View.UICommon;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import unnamed.StyleableAttributes;

public class TestCustomLinearLayout extends LinearLayout {

	/**
	 * Negative means not yet fixed; once set, every later measure pass reuses it.
	 */
	private int fixedHeight = -1;
	private boolean mirrored = false;

	public TestCustomLinearLayout(Context context) {
		super(context);
	}

	public TestCustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyHeightPercentAttribute(context, attrs);
	}

	public TestCustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyHeightPercentAttribute(context, attrs);
	}

	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			if (fixedHeight < 0) {
				fixedHeight = MeasureSpec.getSize(heightMeasureSpec);
			}
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY));
		} catch (Exception e) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (mirrored) {
			canvas.save();
		    // The net mapping of a point (x, y) is (x, H - y), a vertical flip: with H = 100 a
		    // child at y = 10 draws at y = 90.
		    canvas.rotate(180, getWidth() / 2, getHeight() / 2);
		    canvas.translate(getWidth(), 0);
		    canvas.scale(-1, 1);
		    super.dispatchDraw(canvas);
		    canvas.restore();
		} else {
			super.dispatchDraw(canvas);
		}
	}
	
	// fixes the height to a percentage of the screen height
	private void applyHeightPercentAttribute(Context context, AttributeSet attrs) {
		if (context instanceof Activity) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.FlexibleLayout);
			int heightPercent = a.getInteger(0, 0);
			if (heightPercent > 0) {
				// Example: 1920 pixels and heightPercent 25 give 1920 * 25 / 100 = 480;
				// multiplying first keeps integer division from losing the percent.
				fixedHeight = displayMetrics.heightPixels * heightPercent / 100;
			}
			a.recycle();
		}
	}
}
