/*
 * Turns osmdroid map touches into gesture callbacks. Each touch the map passes to this overlay
 * goes to an Android GestureDetector, which calls the listener methods here, and those forward to
 * an optional external listener. The overlay draws nothing, so it only listens. The listener can
 * be given at construction or set later, and while it is null, gestures are dropped.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class MapGestureDetectorOverlay extends Overlay implements OnGestureListener{

	  private GestureDetector gestureDetector;
	  
	  private OnGestureListener onGestureListener;

	    public MapGestureDetectorOverlay(final Context ctx) {
	        super(ctx);

	        // Passing this as the detector's listener routes every detected gesture back through
	        // the methods below.
	        gestureDetector = new GestureDetector(ctx, this);
	    }

	    public MapGestureDetectorOverlay(final Context ctx, final OnGestureListener listener) {
	        this(ctx);
	        setOnGestureListener(listener);
	    }
	    
	    
	    
	    
	    
	    
	    
	    @Override
	    public boolean onTouchEvent(final MotionEvent pEvent, final MapView pMapView) {
	        // The detector's result becomes this overlay's consumed flag, so the map sees whether
	        // a forwarded handler claimed the touch.
	        return gestureDetector.onTouchEvent(pEvent);
	    }

	    
	    
	    
	    @Override
	    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
	        // do nothing
	    }
	    
	    @Override
	    public boolean onDown(MotionEvent e) {
	        // With no listener, the down event is reported as unhandled, so the touch stays with
	        // the map.
	        return onGestureListener != null ? onGestureListener.onDown(e) : false;
	    }

	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	        return onGestureListener != null ? onGestureListener.onFling(e1, e2, velocityX, velocityY) : false;
	    }

	   @Override
	    public void onLongPress(MotionEvent e) {
	       Log.i("", "MapGestureDetectorOverlay: onLongPress");
	        if (onGestureListener != null) {
	            onGestureListener.onLongPress(e);
	        }
	    }

	    @Override
	    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
	        if (onGestureListener != null) {
	            onGestureListener.onScroll(e1, e2, distanceX, distanceY);
	        }
	    	// The listener's result is ignored and false is returned, so scrolls are never
	    	// consumed here and the map can still pan.
	    	return false;
	    }
	    
	    @Override
	    public void onShowPress(MotionEvent e) {
	        if (onGestureListener != null) {
	            onGestureListener.onShowPress(e);
	        }
	    }

	    @Override
	    public boolean onSingleTapUp(MotionEvent e) {
	        if (onGestureListener != null) {
	            onGestureListener.onSingleTapUp(e);
	        }
	    	// As with scrolls, false is returned whatever the listener does, so taps still reach
	    	// other handlers.
	    	return false;
	    }
	    
	    public void setOnGestureListener(OnGestureListener listener) {
	        onGestureListener = listener;
	    }
	    
	    
	}
