package com.EVLARIX.HUDWAY.View.UICommon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off while its children still receive touches.
 */
public class CustomScrollView extends ScrollView {
	private boolean scrollingEnabled = true;
	
	
	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
	}

	/**
	 * Applies from the next touch event on.
	 */
	public void setScrollingEnabled(boolean status) {
		scrollingEnabled = status;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    switch (ev.getAction()) {
	    // Only the down event is gated. Refusing it means the rest of that gesture does not reach
	    // this view.
	    case MotionEvent.ACTION_DOWN:
	        // if we can scroll pass the event to the superclass
	        if (scrollingEnabled) 
	        	return super.onTouchEvent(ev);
	        
	        // only continue to handle the touch event if scrolling enabled
	        return scrollingEnabled;
	        
	    default:
	        return super.onTouchEvent(ev);
	    }
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    // Don't do anything with intercepted touch events if
	    // we are not scrolling
	    if (!scrollingEnabled) {
	        // Never intercepting leaves every touch to the children while scrolling is off.
	        return false;
	    } else {
	        return super.onInterceptTouchEvent(ev);
	    }
	}
}
