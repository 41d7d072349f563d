package com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * A marker's bubble on the tile map: the marker title and snippet in the given layout
 * (ids bubble_title, bubble_description), placed above the marker as a child of the map view.
 */
public class MarkerInfoWindow {

	private final MapView _mapView;
	private final View _view;
	private Marker _marker;
	private boolean _isOpen;
	private IMarkerInfoWindowClickListener _onClickListener;

	public MarkerInfoWindow(int layoutResId, MapView mapView) {
		_mapView = mapView;
		_view = LayoutInflater.from(mapView.getContext()).inflate(layoutResId, (ViewGroup) mapView.getParent(), false);
		_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_onClickListener != null && _marker != null)
					_onClickListener.onMarkerInfoWindowClick(_marker);
			}
		});
	}

	public void setOnClickListener(IMarkerInfoWindowClickListener listener) {
		_onClickListener = listener;
	}

	/**
	 * Shows the marker's texts with the bubble's bottom centre at the position, moved by the offset
	 * in pixels.
	 */
	public void open(Marker marker, GeoPoint position, int offsetX, int offsetY) {
		close();
		_marker = marker;

		TextView title = (TextView) _view.findViewById(R.id.bubble_title);
		if (title != null)
			title.setText(marker.getTitle() != null ? marker.getTitle() : "");
		TextView description = (TextView) _view.findViewById(R.id.bubble_description);
		if (description != null) {
			String snippet = marker.getSnippet();
			description.setText(snippet != null ? snippet : "");
			description.setVisibility(snippet != null && snippet.length() > 0 ? View.VISIBLE : View.GONE);
		}

		MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, position, MapView.LayoutParams.BOTTOM_CENTER, offsetX, offsetY);
		_mapView.addView(_view, params);
		_isOpen = true;
	}

	public void close() {
		if (_isOpen) {
			_mapView.removeView(_view);
			_isOpen = false;
		}
	}
}
