package com.EVLARIX.HUDWAY.View.UIMap;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;

import java.util.List;

import unnamed.GeoUtils;
import unnamed.GpsFix;
import unnamed.LatLng2;
import unnamed.Locator;
import unnamed.PositionRecord;
import unnamed.PropertyBus;
import unnamed.PropertyListener;
import unnamed.SettingsManager;
import unnamed.Stage;
import unnamed.StageProperty;
import unnamed.Track2;

/**
 * The map view of a page: holds one connector's map with a scale bar, draws tracks, pins and the
 * current-position cursor, and passes the connector's callbacks to the page's listeners. The
 * connector is chosen by the page (UIMapSwitcher) and given to loadWithMapConnector.
 */
public class UIMapContainer extends FrameLayout implements UIMapConnectorDelegate {

	public static final String SETTINGS_PROPERTY_MAP_TYPE_KEY = "SettingsMapTypeKey";
	private static final String CURRENT_LOCATION_PROPERTY_KEY = "CurrentLocationPropertyKey";
	private static final String TRANSITE_PLACEMARK_KEY = "UIMapTransitePlacemarkKey";

	private UIMapConnector _connector;
	private UIMapContainerInfoLayer _infoLayer;

	private int _cursorType = UIMapCommon.UIMapCursorType.UIMapCursorTypeNone;
	private int _watchType = UIMapCommon.UIMapWatchType.UIMapWatchTypeNone;
	private boolean _observingLocation;
	private Locator _locator;

	private IMapContainerLongClick _longClickListener;
	private IUIMapContainerTouchListener _touchListener;
	private IMapContainerChangeDisplayRegion _changeDisplayRegionListener;
	private IMapContainerTapForStage _tapForStageListener;
	private IMapContainerSelectStage _selectStageListener;

	private final Handler _handler = new Handler(Looper.getMainLooper());

	public UIMapContainer(Context context) {
		super(context);
	}

	public UIMapContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UIMapConnector getMapConnector() {
		return _connector;
	}

	/**
	 * Shows the connector's map and applies the map type stored in the settings. A type the
	 * connector does not list falls back to its standard type (0).
	 */
	public void loadWithMapConnector(UIMapConnector connector) {
		_connector = connector;
		// The delegate goes first: connectors report to it at once and from every click.
		_connector.setDelegate(this);
		_connector.load();

		removeAllViews();
		addView(_connector.getMapView(), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		_infoLayer = new UIMapContainerInfoLayer(getContext());
		int layerHeight = 20 + getResources().getDimensionPixelSize(R.dimen.info_layer_height) + 1;
		FrameLayout.LayoutParams layerParams = new FrameLayout.LayoutParams(0, layerHeight, Gravity.LEFT | Gravity.BOTTOM);
		layerParams.setMargins(10, 10, 10, 10);
		addView(_infoLayer, layerParams);

		int mapType = SettingsManager.getInstance().getInt(SETTINGS_PROPERTY_MAP_TYPE_KEY);
		if (mapType < 0 || mapType >= Math.max(1, _connector.getMapTypes().length))
			mapType = 0;
		_connector.setMapType(mapType);
	}

	public void onResume() {
		_connector.onResume();
	}

	public void onPause() {
		_connector.onPause();
	}

	/**
	 * Stops following the location and releases the connector's map.
	 */
	public void free() {
		stopObservingLocation();
		_cursorType = UIMapCommon.UIMapCursorType.UIMapCursorTypeNone;
		_watchType = UIMapCommon.UIMapWatchType.UIMapWatchTypeNone;
		if (_connector != null)
			_connector.free();
		removeAllViews();
	}

	public void setMultiTouchControls(boolean value) {
		_connector.setMultiTouchControls(value);
	}

	//region current location

	/**
	 * UIMapCommon.UIMapCursorType: none, a cursor at the current position, or navigation mode
	 * (the map follows and turns under a fixed cursor image of the page).
	 */
	public void setCursorType(int cursorType) {
		_cursorType = cursorType;
		if (_cursorType != UIMapCommon.UIMapCursorType.UIMapCursorTypeInCurrentPosition)
			removeCursor();
		updateLocationObserving();
	}

	/**
	 * UIMapCommon.UIMapWatchType: how the map follows the current position.
	 */
	public void setWatchType(int watchType) {
		_watchType = watchType;
		updateLocationObserving();
	}

	/**
	 * The location source followed by the cursor and watch types; HUDWAYApp.settingsManager when
	 * none is set.
	 */
	public void setLocator(Locator locator) {
		boolean observing = _observingLocation;
		stopObservingLocation();
		_locator = locator;
		if (observing)
			updateLocationObserving();
	}

	private Locator locator() {
		return _locator != null ? _locator : HUDWAYApp.settingsManager;
	}

	private void updateLocationObserving() {
		boolean needed = _cursorType != UIMapCommon.UIMapCursorType.UIMapCursorTypeNone
				|| _watchType != UIMapCommon.UIMapWatchType.UIMapWatchTypeNone;
		if (needed && !_observingLocation && locator() != null) {
			_observingLocation = true;
			PropertyBus.getInstance().bind(this, CURRENT_LOCATION_PROPERTY_KEY, locator(), new PropertyListener() {
				@Override
				public void propertyChanged() {
					if (Looper.myLooper() == Looper.getMainLooper()) {
						locationChanged();
					} else {
						_handler.post(new Runnable() {
							@Override
							public void run() {
								locationChanged();
							}
						});
					}
				}
			});
		} else if (!needed) {
			stopObservingLocation();
		}
		if (needed)
			locationChanged();
	}

	private void stopObservingLocation() {
		if (_observingLocation) {
			PropertyBus.getInstance().unbind(this);
			_observingLocation = false;
		}
	}

	private Location currentLocation() {
		return locator() != null ? locator().getLocation() : null;
	}

	private void locationChanged() {
		Location location = currentLocation();
		if (location == null || _connector == null || !_observingLocation)
			return;
		float speed = locator().getSpeed();

		switch (_cursorType) {
			case UIMapCommon.UIMapCursorType.UIMapCursorTypeInCurrentPosition: {
				UIMapCursor cursor = (UIMapCursor) _connector.getMapObjects().get(UIMapCommon.UIMapCursorKey);
				if (cursor == null) {
					cursor = new UIMapCursor();
					cursor.mapKey = UIMapCommon.UIMapCursorKey;
					cursor.location = location;
					_connector.addInMapCursor(cursor);
				} else {
					cursor.location = location;
					_connector.updateInMapCursor(cursor);
				}
				break;
			}
			case UIMapCommon.UIMapCursorType.UIMapCursorTypeInNavigatorMode:
				// zoom and bearing first: the camera move uses them
				_connector.setZoomDependingOnSpeed(speed, location);
				_connector.rotateMap(location.getBearing());
				_connector.showCurrentPositionInNavigationMode(location);
				break;
			default:
				break;
		}

		switch (_watchType) {
			case UIMapCommon.UIMapWatchType.UIMapWatchTypeCurrentPositionWithCourseAndScaleOfSpeed:
				_connector.setZoomDependingOnSpeed(speed, location);
				// fall through
			case UIMapCommon.UIMapWatchType.UIMapWatchTypeCurrentPositionWithCourse:
				_connector.rotateMap(location.getBearing());
				// fall through
			case UIMapCommon.UIMapWatchType.UIMapWatchTypeCurrentPosition:
				_connector.setCenterCoordinate(new LatLng2(location.getLatitude(), location.getLongitude()), true);
				break;
			default:
				break;
		}
	}

	private void removeCursor() {
		if (_connector == null)
			return;
		UIMapCursor cursor = (UIMapCursor) _connector.getMapObjects().get(UIMapCommon.UIMapCursorKey);
		if (cursor != null)
			_connector.removeFromMapCursor(cursor);
	}

	/**
	 * Centers on the current location showing meters around it; nothing without a location.
	 */
	public void showCurrentPositionWithNewScale(float meters, boolean animated) {
		Location location = currentLocation();
		if (location == null)
			return;
		LatLng2 center = new LatLng2(location.getLatitude(), location.getLongitude());
		_connector.setDisplayRegion(PositionRecord.create(center, UIMapCommon.UIMapSpanZero, GeoUtils.makeVector(meters, meters)), animated);
	}

	//endregion

	public void showCLLCoordinate(LatLng2 coordinate, boolean animated) {
		_connector.setCenterCoordinate(coordinate, animated);
	}

	public void showCLLCoordinateWithZoom(LatLng2 coordinate, boolean animated, float zoom) {
		_connector.setCenterCoordinateWithZoom(coordinate, animated, zoom);
	}

	//region tracks

	/**
	 * Draws the track's points in color over a darker outline, under key.
	 */
	public void addTrack(Track2 track, int color, String key) {
		UIMapTrack mapTrack = new UIMapTrack();
		mapTrack.mapKey = key;
		mapTrack.targetObject = track;
		mapTrack.setCoordinates(track.getPoints());
		mapTrack.fillColor = color;
		mapTrack.strokeColor = Color.argb(Color.alpha(color), Color.red(color) * 2 / 3, Color.green(color) * 2 / 3, Color.blue(color) * 2 / 3);
		mapTrack.width = 10.0f;
		_connector.addInMapTrack(mapTrack);
	}

	public void removeTrackWithKey(String key) {
		UIMapObject object = (UIMapObject) _connector.getMapObjects().get(key);
		if (object instanceof UIMapTrack)
			_connector.removeFromMapTrack((UIMapTrack) object);
	}

	/**
	 * Fits the whole track on screen; a missing or empty track changes nothing.
	 */
	public void showInMapViewAllTrack(Track2 track, boolean animated) {
		if (track == null)
			return;
		List<GpsFix> points = track.getPoints();
		if (points == null || points.isEmpty())
			return;

		double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
		double minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
		synchronized (points) {
			for (GpsFix fix : points) {
				LatLng2 point = fix.getPoint();
				minLat = Math.min(minLat, point.latitude);
				maxLat = Math.max(maxLat, point.latitude);
				minLon = Math.min(minLon, point.longitude);
				maxLon = Math.max(maxLon, point.longitude);
			}
		}
		LatLng2 center = new LatLng2((minLat + maxLat) / 2, (minLon + maxLon) / 2);
		_connector.setDisplayRegion(PositionRecord.create(center, GeoUtils.makePoint(maxLat - minLat, maxLon - minLon),
				UIMapCommon.UIMapDistanceSpanZero), animated);
	}

	//endregion

	//region placemarks

	private void showPlacemark(String key, Location location, String title) {
		UIMapPlacemark placemark = new UIMapPlacemark();
		placemark.mapKey = key;
		placemark.coordinate = new LatLng2(location.getLatitude(), location.getLongitude());
		placemark.title = title;
		_connector.addInMapPlacemark(placemark);
	}

	private void removePlacemark(String key) {
		UIMapObject object = (UIMapObject) _connector.getMapObjects().get(key);
		if (object instanceof UIMapPlacemark)
			_connector.removeFromMapPlacemark((UIMapPlacemark) object);
	}

	/**
	 * The animated flag is accepted for the callers; pins appear at once.
	 */
	public void showStartTrackLocation(Location location, String title, boolean animated) {
		showPlacemark(UIMapCommon.UIMapStartPlacemarkKey, location, title);
	}

	public void showFinishTrackLocation(Location location, String title, boolean animated) {
		showPlacemark(UIMapCommon.UIMapFinishPlacemarkKey, location, title);
	}

	public void showTransiteTrackLocation(Location location, String title, boolean animated) {
		showPlacemark(TRANSITE_PLACEMARK_KEY, location, title);
	}

	public void removeStartTrackLocation() {
		removePlacemark(UIMapCommon.UIMapStartPlacemarkKey);
	}

	public void removeFinishTrackLocation() {
		removePlacemark(UIMapCommon.UIMapFinishPlacemarkKey);
	}

	public void removeTransiteTrackLocation() {
		removePlacemark(TRANSITE_PLACEMARK_KEY);
	}

	/**
	 * A tappable pin for the stage, titled with its name (property 0).
	 */
	public void addStage(Stage stage, String key) {
		UIMapPlacemark placemark = new UIMapPlacemark();
		placemark.mapKey = key;
		placemark.targetObject = stage;
		placemark.coordinate = stage.getPoint();
		placemark.title = ((StageProperty) stage.properties.getProperty(0)).getValue();
		placemark.isTapping = true;
		_connector.addInMapPlacemark(placemark);
	}

	//endregion

	//region listeners

	public void setOnLongClickListener(IMapContainerLongClick listener) {
		_longClickListener = listener;
	}

	public void setOnTouchListener(IUIMapContainerTouchListener listener) {
		_touchListener = listener;
	}

	public void setOnChangeDisplayRegionListener(IMapContainerChangeDisplayRegion listener) {
		_changeDisplayRegionListener = listener;
	}

	public void setOnTapForStageListener(IMapContainerTapForStage listener) {
		_tapForStageListener = listener;
	}

	public void setOnSelectStageListener(IMapContainerSelectStage listener) {
		_selectStageListener = listener;
	}

	/**
	 * Every touch that starts on the map is reported; the map still gets it.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && _touchListener != null)
			_touchListener.onTouch();
		return false;
	}

	//endregion

	//region UIMapConnectorDelegate

	@Override
	public void mapConnectorMapIsAvailable() {
	}

	@Override
	public void mapConnectorDidChangeDisplayRegion(UIMapConnector connector, PositionRecord positionRecord) {
		if (_infoLayer != null)
			_infoLayer.setScale(connector.getScale());
		if (_changeDisplayRegionListener != null)
			_changeDisplayRegionListener.mapContainerDidChangeDispalyRegion(this, positionRecord);
	}

	@Override
	public void mapConnectorDidChangeCoordianateForMapObject(UIMapConnector connector, LatLng2 coordinate, UIMapObject object) {
	}

	@Override
	public void mapConnectorDidDetectTapForMapObject(UIMapConnector connector, UIMapObject mapObject) {
		if (mapObject.targetObject instanceof Stage && _tapForStageListener != null)
			_tapForStageListener.mapContainerDidDetectTapForStage(this, (Stage) mapObject.targetObject);
	}

	@Override
	public void mapConnectorDidDetectLongClickForMap(UIMapConnector connector, LatLng2 coordinate) {
		if (_longClickListener != null)
			_longClickListener.mapContainerDetectLongClickForMap(this, coordinate);
	}

	@Override
	public void mapConnectorDidSelectMapObject(UIMapConnector connector, UIMapObject mapObject) {
		if (mapObject.targetObject instanceof Stage && _selectStageListener != null)
			_selectStageListener.mapContainerDidSelectStage(this, (Stage) mapObject.targetObject);
	}

	//endregion
}
