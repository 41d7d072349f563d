// Stand-in for the Google Play services map drawing (not served): draws a plain map with the markers and polylines of its StandInGoogleMap.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of a local map: a background by map type, a 10-degree graticule, polylines, markers and the
 * open info window. Taps, long presses and drags go to the map.
 */
final class StandInMapSurface extends FrameLayout {

	private StandInGoogleMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestures;
	private StandInGoogleMap.Marker infoMarker;
	private View infoView;

	StandInMapSurface(Context context) {
		super(context);
		setWillNotDraw(false);
		setClickable(true);
		setLongClickable(true);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				map.onTap(e.getX(), e.getY());
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				map.onLongPress(e.getX(), e.getY());
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				map.onScroll(distanceX, distanceY);
				return true;
			}
		});
	}

	void setMap(StandInGoogleMap map) {
		this.map = map;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event) || super.onTouchEvent(event);
	}

	void onCameraMoved() {
		placeInfoWindow();
		invalidate();
	}

	void onMarkerRemoved(StandInGoogleMap.Marker marker) {
		if (marker == infoMarker) {
			hideInfoWindow();
		}
		invalidate();
	}

	// ---- markers

	private Bitmap icon(StandInGoogleMap.Marker marker) {
		if (marker.iconResource == null) {
			return null;
		}
		return BitmapFactory.decodeResource(getResources(), marker.iconResource);
	}

	private int[] iconSize(StandInGoogleMap.Marker marker) {
		Bitmap bitmap = icon(marker);
		float d = getResources().getDisplayMetrics().density;
		return bitmap != null ? new int[] {bitmap.getWidth(), bitmap.getHeight()} : new int[] {(int) (24 * d), (int) (36 * d)};
	}

	/** The topmost marker whose icon covers the point. */
	StandInGoogleMap.Marker markerAt(float x, float y) {
		List<StandInGoogleMap.Marker> list = new ArrayList<StandInGoogleMap.Marker>(map.markers.values());
		float slop = 8 * getResources().getDisplayMetrics().density;
		for (int i = list.size() - 1; i >= 0; i--) {
			StandInGoogleMap.Marker marker = list.get(i);
			Point p = map.toScreen(marker.position);
			int[] size = iconSize(marker);
			float left = p.x - size[0] * marker.anchorU - slop;
			float top = p.y - size[1] * marker.anchorV - slop;
			if (x >= left && x <= left + size[0] + 2 * slop && y >= top && y <= top + size[1] + 2 * slop) {
				return marker;
			}
		}
		return null;
	}

	// ---- info window

	void showInfoWindow(final StandInGoogleMap.Marker marker) {
		hideInfoWindow();
		View view = null;
		try {
			if (map.infoWindowAdapter != null) {
				view = (View) ObjectWrappers.unwrap(map.infoWindowAdapter.getInfoWindow(marker));
				if (view == null) {
					view = (View) ObjectWrappers.unwrap(map.infoWindowAdapter.getInfoContents(marker));
				}
			}
		} catch (android.os.RemoteException e) {
			throw new RemoteCallException(e);
		}
		if (view == null) {
			if (marker.title == null && marker.snippet == null) {
				return;
			}
			TextView text = new TextView(getContext());
			text.setBackgroundColor(Color.WHITE);
			text.setTextColor(Color.BLACK);
			text.setPadding(12, 8, 12, 8);
			text.setText(marker.snippet == null ? marker.title : marker.title == null ? marker.snippet : marker.title + "\n" + marker.snippet);
			view = text;
		}
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.onInfoWindowTap(marker);
			}
		});
		infoMarker = marker;
		infoView = view;
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		placeInfoWindow();
	}

	void hideInfoWindow() {
		if (infoView != null) {
			removeView(infoView);
		}
		infoView = null;
		infoMarker = null;
	}

	private void placeInfoWindow() {
		if (infoView == null) {
			return;
		}
		infoView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		Point p = map.toScreen(infoMarker.position);
		int[] size = iconSize(infoMarker);
		infoView.setTranslationX(p.x - infoView.getMeasuredWidth() / 2f);
		infoView.setTranslationY(p.y - size[1] * infoMarker.anchorV - infoView.getMeasuredHeight());
	}

	// ---- drawing

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int type = map.getMapType();
		canvas.drawColor(type == 2 || type == 4 ? Color.rgb(0x3b, 0x4a, 0x2e) : type == 3 ? Color.rgb(0xe4, 0xe0, 0xc8) : Color.rgb(0xee, 0xea, 0xe2));
		if (type != 2) {
			drawGraticule(canvas);
		}
		for (StandInGoogleMap.Polyline polyline : new ArrayList<StandInGoogleMap.Polyline>(map.polylines.values())) {
			drawPolyline(canvas, polyline);
		}
		for (StandInGoogleMap.Marker marker : new ArrayList<StandInGoogleMap.Marker>(map.markers.values())) {
			drawMarker(canvas, marker);
		}
	}

	private void drawGraticule(Canvas canvas) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(Color.rgb(0xcc, 0xc8, 0xbe));
		for (int lat = -80; lat <= 80; lat += 10) {
			Point a = map.toScreen(new com.google.android.gms.maps.model.LatLng(lat, map.camera.b.c - 90));
			Point b = map.toScreen(new com.google.android.gms.maps.model.LatLng(lat, map.camera.b.c + 90));
			canvas.drawLine(a.x, a.y, b.x, b.y, paint);
		}
		for (int lng = -180; lng < 180; lng += 10) {
			Point a = map.toScreen(new com.google.android.gms.maps.model.LatLng(-85, lng));
			Point b = map.toScreen(new com.google.android.gms.maps.model.LatLng(85, lng));
			canvas.drawLine(a.x, a.y, b.x, b.y, paint);
		}
	}

	private void drawPolyline(Canvas canvas, StandInGoogleMap.Polyline polyline) {
		if (polyline.points.size() < 2) {
			return;
		}
		Path path = new Path();
		for (int i = 0; i < polyline.points.size(); i++) {
			Point p = map.toScreen(polyline.points.get(i));
			if (i == 0) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(polyline.width);
		paint.setColor(polyline.color);
		canvas.drawPath(path, paint);
	}

	private void drawMarker(Canvas canvas, StandInGoogleMap.Marker marker) {
		Point p = map.toScreen(marker.position);
		Bitmap bitmap = icon(marker);
		int[] size = iconSize(marker);
		canvas.save();
		canvas.rotate(marker.flat ? marker.rotation - map.camera.e : marker.rotation, p.x, p.y);
		float left = p.x - size[0] * marker.anchorU;
		float top = p.y - size[1] * marker.anchorV;
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, left, top, paint);
		} else {
			// a default pin: a red head on a stem ending at the anchor
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(0xe5, 0x39, 0x35));
			float r = size[0] / 2f;
			canvas.drawCircle(left + r, top + r, r, paint);
			paint.setStrokeWidth(r / 3);
			canvas.drawLine(left + r, top + r, left + r, top + size[1], paint);
		}
		canvas.restore();
	}
}
