/*
 * Draws a map scale bar: the distance text right-aligned at the top, then a bordered bar of five
 * alternating cells. setScale takes the distance the parent's width spans, rounds a fifth of it
 * down to a round distance in the chosen unit, and setNeedsDisplay narrows this view so its width
 * covers exactly that distance, which the text labels.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.EVLARIX.HUDWAY.R;

import unnamed.NavigationUnits;

public class UIMapContainerInfoLayer extends View {

	public UIMapContainerInfoLayer(Context context) {
		super(context);
		this.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		_scaleTextFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + "Roboto-Regular.ttf");
		_scaleTextColor = Color.argb(255, 127, 127, 127);
		_firstScaleColor = Color.argb(179, 127, 127, 127);
		_secondScaleColor = Color.argb(179, 255, 255, 255);		
		_strokeColor = Color.argb(255, 0, 0, 0);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawScale(canvas);
	}

	private String _scaleText = "";
	private Typeface _scaleTextFont;
	private int _scaleTextColor;
	
	private int _strokeColor;
	private int _firstScaleColor;
	private int _secondScaleColor;
	
	private double _scale;
	private double _calculatedScale;
	
	/**
	 * Unchanged scales are skipped. Yards and feet convert to that unit before rounding and back
	 * after, so s stays in the base unit.
	 */
	public void setScale(double scale) {
		if (_scale != scale) {
			_scale = scale;
			
			double divider = 5.0;
			// A fifth of the span, rounded down below; the span itself picks the rounding step.
			double s = _scale / divider;
			double calculatedScale = _scale;
			
			int scaleSwitcher = NavigationUnits.getDistanceUnit();
			
			switch (scaleSwitcher) {
				case 1: // yards
				{
					// Example: scale 500 gives 546.8 yards and s = 109.36, rounded to 100 yards,
					// then 91.44 in the base unit.
					calculatedScale /= 0.9144;
					s /= 0.9144;
					if (calculatedScale < 300) {
						s = (int) s / 10 * 10; 
					} else if (calculatedScale < 1000) {
						s = (int) s / 50 * 50; 
					} else if (calculatedScale < 10000) {
						s = (int) s / 100 * 100;
					} else if (calculatedScale < 100000) {
						s = (int) s / 1000 * 1000;
					} else {
						s = (int) s / 10000 * 10000;
					}
					s *= 0.9144;
				}
					break;
				case 2: // feet
				{
					calculatedScale /= 0.3048;
					s /= 0.3048;
					
					if (calculatedScale < 1000) {
						// The feet steps are three times the yard steps.
						s = (int) s / 30 * 30; 
					} else if (calculatedScale < 3000) {
						s = (int) s / 150 * 150; 
					} else if (calculatedScale < 30000) {
						s = (int) s / 300 * 300;
					} else if (calculatedScale < 300000) {
						s = (int) s / 3000 * 3000;
					} else {
						s = (int) s / 30000 * 30000;
					}
					s *= 0.3048;
				}
					break;
				default:
					if (calculatedScale < 300) {
						// Example: scale 1200 gives s = 240 and, in the 1000 to 10000 band, (int)
						// 240 / 100 * 100 = 200; the cast binds to s, so this is integer division.
						// A scale under 50 rounds s to 0.
						s = (int) s / 10 * 10; 
					} else if (calculatedScale < 1000) {
						s = (int) s / 50 * 50; 
					} else if (calculatedScale < 10000) {
						s = (int) s / 100 * 100;
					} else if (calculatedScale < 100000) {
						s = (int) s / 1000 * 1000;
					} else {
						s = (int) s / 10000 * 10000;
					}
					break;
			}
					
			_calculatedScale = s;
			// Empty text for a non-positive scale; a positive scale whose fifth rounds to 0 is
			// still formatted.
			_scaleText = _scale > 0 ? NavigationUnits.formatDistance(_calculatedScale, NavigationUnits.getDistanceUnit()) : "";
					
			setNeedsDisplay();
		}
	}
	
	/**
	 * Needs a parent and layout params; before attachment nothing is resized, and a later setScale
	 * with the same value does no work.
	 */
	public void setNeedsDisplay() {
		ViewGroup parent = (ViewGroup)this.getParent();
		if (parent != null) {
			// Example: a 1000 px parent, scale 1200 and rounded 200 give 1000 * 200 / 1200 = 166
			// px.
			double d = parent.getWidth() * (_calculatedScale / _scale);
			int w = (int) d;
			ViewGroup.LayoutParams params = this.getLayoutParams();
			params.width = w;
			this.requestLayout();
		}
	}

	private void drawScale(Canvas canvas) {
		int width = getWidth();
		
		// The bar starts 20 px down, below the text whose baseline is at 14.
		int topOffset = 20;
		int rectHeight = getContext().getResources().getDimensionPixelSize(R.dimen.info_layer_height);
		
		canvas.drawColor(Color.TRANSPARENT);
		
		Paint paint = new Paint();
		paint.setAntiAlias(true); 
		paint.setColor(_scaleTextColor);
		paint.setTextSize(18);
		paint.setTypeface(_scaleTextFont);
		paint.setTextAlign(Paint.Align.RIGHT);
		// Right alignment at x = width ends the text at the view's right edge.
		canvas.drawText(_scaleText, width, 14, paint);
		
		//draw a stroke
		paint.setAntiAlias(false); 
		paint.setColor(_strokeColor);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0, topOffset, width - 1, topOffset + rectHeight, paint);
		paint.setStrokeWidth(0);
		
		//draw a small rects
		paint.setColor(_secondScaleColor);
		paint.setStyle(Paint.Style.FILL);
		// Cell edges are width * k / 5 in integers, e.g. 33, 66, 99 and 132 for 166 px, inset 1 px
		// from the stroke at top and left.
		canvas.drawRect(1, topOffset + 1, width / 5, topOffset + rectHeight, paint);	//1/5
		paint.setColor(_firstScaleColor);
		canvas.drawRect(width / 5, topOffset + 1, (width * 2) / 5, topOffset + rectHeight, paint); //2/5
		paint.setColor(_secondScaleColor);
		canvas.drawRect((width * 2) / 5, topOffset + 1, (width * 3) / 5, topOffset + rectHeight, paint); //3/5
		paint.setColor(_firstScaleColor);
		canvas.drawRect((width * 3) / 5, topOffset + 1, (width * 4) / 5, topOffset + rectHeight, paint); //4/5
		paint.setColor(_secondScaleColor);
		canvas.drawRect((width * 4) / 5, topOffset + 1, width - 1, topOffset + rectHeight, paint); //5/5
	}
	
}
