package com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import org.osmdroid.ResourceProxy;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

/**
 * An icon at a geo point on the tile map, with an optional info window. The anchor is the point of
 * the icon (0..1 of its width and height) placed on the position.
 */
public class Marker extends Overlay {

	/**
	 * Receives a tap on the marker; returning true consumes it.
	 */
	public interface OnMarkerClickListener {
		public boolean onMarkerClick(Marker marker, MapView mapView);
	}

	private GeoPoint _position = new GeoPoint(0, 0);
	private Drawable _icon;
	private String _title;
	private String _snippet;
	private boolean _draggable;
	private boolean _flat;
	private float _rotation;
	private float _anchorU = 0.5f;
	private float _anchorV = 1f;
	private OnMarkerClickListener _onMarkerClickListener;
	private MarkerInfoWindow _infoWindow;

	private final Point _point = new Point();

	public Marker(MapView mapView) {
		super(mapView.getContext());
		_icon = mapView.getResourceProxy().getDrawable(ResourceProxy.bitmap.marker_default);
	}

	public void setPosition(GeoPoint position) {
		_position = position;
	}

	/**
	 * A null icon keeps the default one.
	 */
	public void setIcon(Drawable icon) {
		if (icon != null)
			_icon = icon;
	}

	public void setTitle(String title) {
		_title = title;
	}

	public String getTitle() {
		return _title;
	}

	public void setSnippet(String snippet) {
		_snippet = snippet;
	}

	public String getSnippet() {
		return _snippet;
	}

	public void setDraggable(boolean draggable) {
		_draggable = draggable;
	}

	/**
	 * A flat marker turns with the map; otherwise it keeps its rotation on screen.
	 */
	public void setFlat(boolean flat) {
		_flat = flat;
	}

	/**
	 * Degrees clockwise.
	 */
	public void setRotation(float rotation) {
		_rotation = rotation;
	}

	public void setAnchor(float anchorU, float anchorV) {
		_anchorU = anchorU;
		_anchorV = anchorV;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		_onMarkerClickListener = listener;
	}

	/**
	 * null: the marker shows no info window.
	 */
	public void setInfoWindow(MarkerInfoWindow infoWindow) {
		_infoWindow = infoWindow;
	}

	public void showInfoWindow() {
		if (_infoWindow == null || _icon == null)
			return;
		_infoWindow.open(this, _position, 0, -(int) (_icon.getIntrinsicHeight() * _anchorV));
	}

	public void hideInfoWindow() {
		if (_infoWindow != null)
			_infoWindow.close();
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || _icon == null || _position == null)
			return;

		Projection projection = mapView.getProjection();
		projection.toPixels(_position, _point);
		int width = _icon.getIntrinsicWidth();
		int height = _icon.getIntrinsicHeight();
		int left = _point.x - (int) (width * _anchorU);
		int top = _point.y - (int) (height * _anchorV);
		_icon.setBounds(left, top, left + width, top + height);

		// the canvas is already turned by the map orientation
		float rotation = _flat ? _rotation : _rotation - mapView.getMapOrientation();
		canvas.save();
		canvas.rotate(rotation, _point.x, _point.y);
		_icon.draw(canvas);
		canvas.restore();
	}

	/**
	 * True when the screen point lies on the icon.
	 */
	public boolean hitTest(MotionEvent event, MapView mapView) {
		if (_icon == null || _position == null)
			return false;
		Projection projection = mapView.getProjection();
		projection.toPixels(_position, _point);
		Point touch = projection.unrotateAndScalePoint((int) event.getX(), (int) event.getY(), null);
		int left = _point.x - (int) (_icon.getIntrinsicWidth() * _anchorU);
		int top = _point.y - (int) (_icon.getIntrinsicHeight() * _anchorV);
		return touch.x >= left && touch.x <= left + _icon.getIntrinsicWidth()
				&& touch.y >= top && touch.y <= top + _icon.getIntrinsicHeight();
	}

	/**
	 * A tap on the icon goes to the click listener; without one the info window opens.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
		if (!hitTest(event, mapView))
			return false;
		if (_onMarkerClickListener != null)
			return _onMarkerClickListener.onMarkerClick(this, mapView);
		showInfoWindow();
		return true;
	}
}
