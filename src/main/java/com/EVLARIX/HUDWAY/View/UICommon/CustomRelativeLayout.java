/*
 * A LinearLayout subclass that, after setMirrored(true), draws its children flipped top to bottom
 * while left and right stay as they are. The flag takes effect on the next draw.
 */
package com.EVLARIX.HUDWAY.View.UICommon;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomRelativeLayout extends LinearLayout {
	 private boolean mirrored = false;

	    public CustomRelativeLayout(Context context) {
	        super(context);
	    }

	    public CustomRelativeLayout(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }

	    @Override
	    protected void dispatchDraw(Canvas canvas) {

	        if (mirrored) {
	            canvas.save();
	            // The rotation flips both axes, and the following translate-and-scale flips x
	            // back. The net mapping is (x, y) to (x, height - y), undone by restore.
	            canvas.rotate(180f, getWidth() / 2, getHeight() / 2);
	            canvas.translate(getWidth(), 0f);
	            canvas.scale(-1f, 1f);
	            super.dispatchDraw(canvas);
	            canvas.restore();
	        } else {
	            super.dispatchDraw(canvas);
	        }
	    }

	 

	    public void setMirrored(boolean mirrored) {
	        this.mirrored = mirrored;
	    }
}
