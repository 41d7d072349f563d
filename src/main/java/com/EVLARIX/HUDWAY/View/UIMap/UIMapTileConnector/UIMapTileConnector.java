/*
 * Wraps an osmdroid MapView behind the UIMapConnector interface, with subclasses supplying the
 * tile sources and map types. Scroll and zoom events turn the visible box into a PositionRecord
 * for the delegate and rebuild the position cursor. Tracks, placemarks and the cursor are kept in
 * _mapObjects, one per mapKey, and each holds a tile-side wrapper whose remove() takes its
 * overlays off the map. Overlays are only built while _mapIsLoaded is true; free() clears
 * everything and turns it off. Taps, long presses and marker clicks are turned into delegate
 * callbacks, and map rotation is animated on a Timer.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Paint;
import android.location.Location;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapConnectorDelegate;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCursor;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapObject;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapPlacemark;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapTrack;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.PathOverlay;

import unnamed.GeoUtils;
import unnamed.LatLng2;
import unnamed.MainThreadTimerTask;
import unnamed.NavigationUnits;
import unnamed.PointProvider;
import unnamed.PositionRecord;
import unnamed.Stage;
import unnamed.StageProperty;

/**
 * Gestures arrive through a MapGestureDetectorOverlay that the constructor attaches. Marker clicks
 * and info-window clicks are matched back to their UIMapObject by comparing Marker identity.
 */
public abstract class UIMapTileConnector implements GestureDetector.OnGestureListener, UIMapConnector, IMarkerInfoWindowClickListener, Marker.OnMarkerClickListener {
    protected static final int MIN_ZOOM_DISTANCE = 300;
    static private LatLng2 __lastGMCameraCoordinate;

    /**
     * Handler() binds to the Looper of the thread that builds the connector, so the posted camera
     * moves run on that thread.
     */
    protected Handler _handler = new Handler();
    UIMapConnectorDelegate _delegate;
    public Context _context;
    protected Activity _activity;
    protected Fragment _fragment;
    /**
     * Starts true. Only free() changes it in this class, and load() is empty, so after free() the
     * add methods store objects without creating overlays.
     */
    protected boolean _mapIsLoaded = true;
    public int _mapType;
    public MapView _mapView;
    /**
     * Maps mapKey to UIMapObject. addMapObject keeps at most one entry per key. Iteration in the
     * listener, onMarkerClick and onMarkerInfoWindowClick is done while holding this map's lock.
     */
    Map _mapObjects;
    /**
     * While true, rotateMap ignores new requests rather than queueing them. The timer task of
     * MyAnimation resets it after the last step.
     */
    Boolean _isRunningAnimation = false;

    private LatLng2 _centerCoordinate;
    float _zoom;
    private PositionRecord _displayRegion;
    private float _lastGMCameraZoom;

    public UIMapTileConnector(Object owner) {
        // An owner that is neither an Activity nor a Fragment leaves _context, _activity and
        // _fragment null.
        if (owner instanceof Activity) {
            this._activity = (Activity) owner;
            this._context = this._activity;
        } else if (owner instanceof Fragment) {
            this._fragment = (Fragment) owner;
            this._context = this._fragment.getActivity();
        }


        this._mapObjects = new HashMap();

        // The second argument is the tile size in pixels passed to osmdroid.
        this._mapView = new MapView(_context, 256);
        if (android.os.Build.VERSION.SDK_INT >= 11)
            this._mapView.setLayerType(MapView.LAYER_TYPE_SOFTWARE, null);
        this._mapView.setDrawingCacheEnabled(true);
        this._mapView.setBuiltInZoomControls(false);
        this._mapView.setMultiTouchControls(true);


        this._mapView.setMapListener(new MapListener() {
            @Override
            public boolean onZoom(final ZoomEvent event) {
                handle();
                return true;
            }

            @Override
            public boolean onScroll(final ScrollEvent event) {
                handle();
                return true;
            }

            // Called for both scroll and zoom. The region is only reported when a delegate is set,
            // but the cursor is rebuilt either way.
            public void handle() {
                if (_delegate != null) {
                    PositionRecord record = new PositionRecord();
                    BoundingBoxE6 box = _mapView.getProjection().getBoundingBox();
                    // The E6 values are microdegrees, so dividing by 2E06 gives the half span in
                    // degrees. For example, north 55,750,000 and south 55,730,000 give 20,000 /
                    // 2E06 = 0.01.
                    double diffLat = Math.abs(box.getLatNorthE6() - box.getLatSouthE6()) / 2E06;
                    double diffLon = Math.abs(box.getLonEastE6() - box.getLonWestE6()) / 2E06;
                    record.detail = GeoUtils.makePoint(diffLat, diffLon);

                    // The centre is taken in microdegrees and then scaled. With the same box it is
                    // 55,730,000 + 10,000 = 55,740,000, which becomes 55.74.
                    double lat = box.getLatSouthE6() + (int) (((box.getLatNorthE6() - box.getLatSouthE6()) / 2.));
                    double Lon = box.getLonWestE6() + (int) (((box.getLonEastE6() - box.getLonWestE6()) / 2.));
                    record.position = new LatLng2(lat / 1000000.0, Lon / 1000000.0);
                    _delegate.mapConnectorDidChangeDisplayRegion(UIMapTileConnector.this, record);
                }

                // Rebuilding the cursor appends a fresh Marker to the end of the overlay list, so
                // it follows the map after every move.
                synchronized (_mapObjects) {
                    UIMapCursor mapCursor = (UIMapCursor) _mapObjects.get(UIMapCommon.UIMapCursorKey);
                    if (mapCursor != null)
                        updateInMapCursor(mapCursor);
                }
            }
        });

        MapGestureDetectorOverlay overlay = new MapGestureDetectorOverlay(_context, this);
        _mapView.getOverlays().add(overlay);

        // This abstract hook runs inside the superclass constructor, before any field initializers
        // of the subclass have run.
        setTileSources();
        initialize();
    }

    @Override
    public View getMapView() {
        return _mapView;
    }

    @Override
    public double getScale() {
        double scale;
        if (_mapIsLoaded) {
            double lat = _mapView.getProjection().getBoundingBox().getLatSouthE6() / 1E6;
            double Lon = _mapView.getProjection().getBoundingBox().getLonWestE6() / 1E6;

            double lat_max = _mapView.getProjection().getBoundingBox().getLatSouthE6() / 1E6;
            double Lon_max = _mapView.getProjection().getBoundingBox().getLonEastE6() / 1E6;

            Location loc2 = new Location("");
            loc2.setLatitude(lat);
            loc2.setLongitude(Lon);

            Location loc0 = new Location("");
            loc0.setLatitude(lat_max);
            loc0.setLongitude(Lon_max);

            scale = GeoUtils.distanceMeters(loc2, loc0);

        } else
            scale = 0.;

        return scale;
    }

    public static void setAPIKey(String key) {
    }

    @Override
    public abstract int getMapType();

    @Override
    public abstract void setMapType(int mapType);

    @Override
    public abstract String[] getMapTypes();

    @Override
    public void setCenterCoordinate(LatLng2 coordinate, boolean animated) {
        // The coordinate is stored even when the map is not loaded. The actual move is posted to
        // _handler so that it happens on the handler's thread.
        this._centerCoordinate = coordinate;
        if (this._mapIsLoaded) {
            final GeoPoint point = new GeoPoint(_centerCoordinate.latitude, _centerCoordinate.longitude);
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    if (animated)
                        _mapView.getController().animateTo(point);
                    else
                        _mapView.getController().setCenter(point);
                }
            });
        }
    }

    @Override
    public void setCenterCoordinateWithZoom(LatLng2 coordinate, boolean animated, float zoom) {
        this._centerCoordinate = coordinate;
        // _zoom is read when the posted Runnable runs, and truncated: 15.7 becomes level 15. A
        // second call before it runs changes the zoom that the first one applies.
        this._zoom = zoom;
        if (this._mapIsLoaded) {
            final GeoPoint point = new GeoPoint(_centerCoordinate.latitude, _centerCoordinate.longitude);
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    _mapView.getController().setZoom((int) _zoom);
                    if (animated)
                        _mapView.getController().animateTo(point);
                    else
                        _mapView.getController().setCenter(point);
                }
            });
        }
    }

    @Override
    public void showCurrentPositionInNavigationMode(Location location) {
        if (_mapIsLoaded) {
            // Unlike setCenterCoordinate, this always animates and leaves the zoom unchanged.
            final GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    _mapView.getController().animateTo(point);
                }
            });
        }
    }

    @Override
    public PositionRecord getDisplayRegion() {
        // The centre and half spans come from the visible box. For north 55.76 and south 55.72,
        // diffLat is 0.02 and the centre latitude is 55.74.
        BoundingBoxE6 box = this._mapView.getProjection().getBoundingBox();
        double leftLatitude = box.getLatNorthE6() / 1E6;
        double leftLongitude = box.getLonWestE6() / 1E6;
        double rightLatitude = box.getLatSouthE6() / 1E6;
        double rightLongitude = box.getLonEastE6() / 1E6;
        double diffLat = (leftLatitude - rightLatitude) / 2.;
        double diffLon = (rightLongitude - leftLongitude) / 2.;
        Location loc = new Location("");
        loc.setLatitude(rightLatitude + diffLat);
        loc.setLongitude(leftLongitude + diffLon);
        // loc0 and loc1 sit on the south and north edges at the centre longitude, so "diagonal" is
        // the north-south extent in the units distanceMeters returns. Half of it is stored in both
        // components of the extra vector.
        Location loc0 = new Location(loc);
        loc0.setLatitude(loc.getLatitude() - diffLat);
        Location loc1 = new Location(loc);
        loc1.setLatitude(loc.getLatitude() + diffLat);
        double diagonal = GeoUtils.distanceMeters(loc0, loc1);
        return PositionRecord.create(new LatLng2(loc.getLatitude(), loc.getLongitude()), GeoUtils.makePoint(diffLat, diffLon), GeoUtils.makeVector(diagonal / 2, diagonal / 2));
    }

    @Override
    public void setDisplayRegion(PositionRecord displayRegion) {
        // This overload never animates.
        this.setDisplayRegion(displayRegion, false);
    }

    @Override
    public void setDisplayRegion(final PositionRecord displayRegion, boolean animated) {
        this._displayRegion = displayRegion;
        if (this._mapIsLoaded) {
            // Before the view has been laid out its height is 0, so zooming to the box waits for
            // the first global layout. The listener then removes itself so it runs only once.
            // osmdroid 4.2 scales zoomToBoundingBox from the current box, which wraps at low zoom and
            // is stale before the first draw, so both branches zoom from the top level.
            if (_mapView.getScreenRect(null).height() > 0) {
                BoundingBoxE6 box = getBoundingBox(displayRegion);
                _mapView.getController().setZoom(_mapView.getMaxZoomLevel());
                _mapView.zoomToBoundingBox(box);
            } else {
                _mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("NewApi")
                    @Override
                    @SuppressWarnings("deprecation")
                    public void onGlobalLayout() {
                        BoundingBoxE6 box = getBoundingBox(displayRegion);
                        _mapView.getController().setZoom(_mapView.getMaxZoomLevel());
                        _mapView.zoomToBoundingBox(box);

                        ViewTreeObserver obs = _mapView.getViewTreeObserver();
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                            obs.removeGlobalOnLayoutListener(this);
                        else
                            obs.removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    @Override
    public void addInMapTrack(UIMapTrack mapTrack) {
        if (this._mapIsLoaded) {
            // The wrapper records both polylines, so removing the track later takes both overlays
            // off the map.
            UIMapTileTrack mapTrackObject = new UIMapTileTrack();
            mapTrackObject.mapView = this._mapView;

            // The stroke line is 15 px wide and added first; the fill line is 10 px and added
            // after it. osmdroid draws overlays in list order, so the fill sits on top and leaves
            // a 2.5 px border of strokeColor on each side.
            PathOverlay polylineWithStroke = new PathOverlay(mapTrack.strokeColor, this._context);
            Paint p = new Paint();
            p.setColor(mapTrack.strokeColor);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(15f);
            polylineWithStroke.setPaint(p);
            for (int i = 0; i < mapTrack.getCoordinates().size(); i++) {
                // Degrees become integer microdegrees, so 55.751244 becomes 55751244. Anything
                // past the sixth decimal place is truncated.
                polylineWithStroke.addPoint((int) (((PointProvider) mapTrack.getCoordinates().get(i)).getPoint().latitude * 1000000.),
                        (int) (((PointProvider) mapTrack.getCoordinates().get(i)).getPoint().longitude * 1000000.));
            }
            this._mapView.getOverlays().add(polylineWithStroke);

            PathOverlay polylineBase = new PathOverlay(mapTrack.fillColor, this._context);
            Paint p1 = new Paint();
            p1.setColor(mapTrack.fillColor);
            p1.setStyle(Paint.Style.STROKE);
            p1.setStrokeWidth(10f);
            polylineBase.setPaint(p1);
            for (int i = 0; i < mapTrack.getCoordinates().size(); i++) {
                polylineBase.addPoint((int) (((PointProvider) mapTrack.getCoordinates().get(i)).getPoint().latitude * 1000000.),
                        (int) (((PointProvider) mapTrack.getCoordinates().get(i)).getPoint().longitude * 1000000.));
            }
            this._mapView.getOverlays().add(polylineBase);

            this._mapView.invalidate();
            mapTrackObject.strokePolyline = polylineWithStroke;
            mapTrackObject.fillPolyline = polylineBase;
            mapTrack.mapObject = mapTrackObject;
        }
        // Runs even when the map is not loaded, so the track is kept in _mapObjects with no
        // overlay wrapper.
        this.addMapObject(mapTrack);
    }

    @Override
    public void removeFromMapTrack(UIMapTrack mapTrack) {
        this.removeMapObject(mapTrack);
    }

    @Override
    public void addInMapPlacemark(UIMapPlacemark mapPlacemark) {
        // The existing object under the same key is dropped first. removeMapObject ignores null
        // when the key is new.
        this.removeMapObject((UIMapObject) this._mapObjects.get(mapPlacemark.mapKey));
        try {
            if (this._mapIsLoaded) {
                Marker marker = new Marker(this._mapView);
                marker.setPosition(new GeoPoint(mapPlacemark.coordinate.latitude, mapPlacemark.coordinate.longitude));
                // A resource ID of 0 means no custom icon, so the Marker keeps its default one.
                if (mapPlacemark.imageResourceID != 0) {
                    marker.setIcon(_context.getResources().getDrawable(mapPlacemark.imageResourceID));
                }
                marker.setTitle(mapPlacemark.title);
                marker.setDraggable(mapPlacemark.isDraggable);
                marker.setRotation(mapPlacemark.rotation);
                // Anchor (0.5, 1) puts the bottom centre of the icon on the coordinate.
                marker.setAnchor(0.5f, 1f);
                marker.setOnMarkerClickListener(this);
                MarkerInfoWindow infoWindow = new MarkerInfoWindow(R.layout.map_tile_infowindow_layout, this._mapView);
                // Clicks on this info window come back to onMarkerInfoWindowClick.
                infoWindow.setOnClickListener(this);
                marker.setInfoWindow(infoWindow);
                this._mapView.getOverlays().add(marker);
                this._mapView.invalidate();

                UIMapTilePlacemark tileMarkerObject = new UIMapTilePlacemark();
                tileMarkerObject.mapView = this._mapView;
                tileMarkerObject.marker = marker;
                mapPlacemark.mapObject = tileMarkerObject;
            }
            this.addMapObject(mapPlacemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeFromMapPlacemark(UIMapPlacemark mapPlacemark) {
        this.removeMapObject(mapPlacemark);
    }

    @Override
    public void addInMapCursor(UIMapCursor cursor) {
        this.removeMapObject((UIMapObject) this._mapObjects.get(cursor.mapKey));
        if (this._mapIsLoaded) {
            // The cursor marker is centred (anchor 0.5, 0.5), flat, and turned to the Location
            // bearing. It has no info window or click listener, so onMarkerClick never handles it.
            Marker marker = new Marker(this._mapView);
            marker.setPosition(new GeoPoint(cursor.location));
            marker.setIcon(_context.getResources().getDrawable(R.drawable.map_cursor));
            marker.setDraggable(false);
            marker.setRotation(cursor.location.getBearing());
            marker.setAnchor(0.5f, 0.5f);
            marker.setFlat(true);
            marker.setInfoWindow(null);
            this._mapView.getOverlays().add(marker);
            this._mapView.invalidate();

            UIMapTilePlacemark tileMarkerObject = new UIMapTilePlacemark();
            tileMarkerObject.mapView = this._mapView;
            tileMarkerObject.marker = marker;
            cursor.mapObject = tileMarkerObject;
        }
        this.addMapObject(cursor);
    }

    @Override
    public void updateInMapCursor(UIMapCursor cursor) {
        // The marker is rebuilt rather than moved, so both the new location and the new bearing
        // are read from the cursor.
        this.removeFromMapCursor(cursor);
        this.addInMapCursor(cursor);
    }

    @Override
    public void removeFromMapCursor(UIMapCursor cursor) {
        this.removeMapObject(cursor);
    }

    public View getMapLogoView() {
        return null;
    }

    //region GESTURE_LISTENER
    @Override
    public boolean onDown(MotionEvent event) {
        return false; //return false not to consume the event, it will be used by the map
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;  //return false not to consume the event, it will be used by the map
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;  //return false not to consume the event, it will be used by the map
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // The touch point in pixels is converted to a coordinate through the current projection
        // before it is passed to the delegate.
        if (this._delegate != null && this._mapView != null) {
            IGeoPoint geo = this._mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY());
            this._delegate.mapConnectorDidDetectLongClickForMap(this, new LatLng2(geo.getLatitude(), geo.getLongitude()));
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;  //return false not to consume the event, it will be used by the map
    }
    //endregion

    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView) {
        // Every marker's info window is closed first, so at most one stays open after the click.
        Collection<Overlay> hiddenMap = this._mapView.getOverlays();
        for (Overlay overlay : hiddenMap) {
            if (overlay instanceof Marker) {
                ((Marker) overlay).hideInfoWindow();
            }
        }
        synchronized (this._mapObjects) {
            Collection<UIMapObject> mapObjects = this._mapObjects.values();
            for (UIMapObject mapObject : mapObjects) {
                if (mapObject.mapObject instanceof UIMapTilePlacemark)
                    if (((UIMapTilePlacemark) mapObject.mapObject).marker == marker) {
                        // The delegate is dereferenced without a null check, so a delegate must be
                        // set before markers can be clicked.
                        this._delegate.mapConnectorDidDetectTapForMapObject(this, mapObject);

                        // A placemark with a target is treated as a Stage. Property 0 supplies the
                        // title, property 10 the street text and property 2 the distance.
                        if (mapObject.targetObject != null) {
                            Stage stage = (Stage) mapObject.targetObject;
                            StageProperty sp = (StageProperty) stage.properties.getProperty(0);
                            String title = sp.getValue();
                            sp = (StageProperty) stage.properties.getProperty(10);
                            String firstSecondAvenueString = sp.getValue();
                            sp = (StageProperty) stage.properties.getProperty(2);
                            double distance = sp.getDouble();

                            String distanceString = NavigationUnits.formatDistanceRounded(distance, NavigationUnits.getDistanceUnit());
                            String distanceUnitString = NavigationUnits.getDistanceSuffix(distance, NavigationUnits.getDistanceUnit());
                            String distanceAndUnitString = "" + distanceString + " " + distanceUnitString;

                            String description;
                            // The street text is appended only when it is non-empty, which gives
                            // "D U / street"; otherwise it is just "D U", where D and U are the
                            // formatted distance and its suffix.
                            if (firstSecondAvenueString.length() > 0)
                                description = String.format("%s / %s", distanceAndUnitString, firstSecondAvenueString);
                            else
                                description = distanceAndUnitString;

                            marker.setTitle(title);
                            marker.setSnippet(description);
                        }
                        marker.showInfoWindow();
                        break;
                    }
            }
        }
        // Returning true consumes the click, so osmdroid's default marker handling does not run.
        return true;
    }

    @Override
    public void rotateMap(float rotate) {
        // Zero, negative and NaN angles are ignored. An input of 90 gives an orientation of 360 -
        // 90 = 270.
        if (!Float.isNaN(rotate) && rotate > 0) {
            float oldOrientation = this._mapView.getMapOrientation();
            float newOrientation = 360 - rotate;
            if (!this._isRunningAnimation) {
                MyAnimation animation = new MyAnimation(oldOrientation, newOrientation);
                animation.start();
            }
        }
    }

    @Override
    public void setZoomDependingOnSpeed(float speed, Location loc) {
        // Each band maps to one zoom level: 45 falls in [40, 60) and gives 16; 120 or more gives
        // 13. Negative speeds change nothing.
        if (speed >= 0) {
            if (speed < 20) {
                this.setZoom(18, loc);
            } else if (speed < 40) {
                this.setZoom(17, loc);
            } else if (speed < 60) {
                this.setZoom(16, loc);
            } else if (speed < 80) {
                this.setZoom(15, loc);
            } else if (speed < 120) {
                this.setZoom(14, loc);
            } else
                this.setZoom(13, loc);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setMultiTouchControls(boolean disableChange) {
        // true lets touches through (the listener returns false) with multi-touch on. false
        // installs a listener that consumes every touch, so the map ignores gestures.
        if (this._mapView != null) {
            this._mapView.setMultiTouchControls(disableChange);
            if (disableChange) {
                this._mapView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return false;
                    }
                });
            } else this._mapView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @Override
    public void onMarkerInfoWindowClick(Marker marker) {
        // Only the first object whose wrapper holds this marker is reported, and the delegate must
        // be non-null.
        synchronized (this._mapObjects) {
            Collection<UIMapObject> mapObjects = this._mapObjects.values();
            for (UIMapObject mapObject : mapObjects) {
                if (mapObject.mapObject instanceof UIMapTilePlacemark)
                    if (((UIMapTilePlacemark) mapObject.mapObject).marker == marker) {
                        this._delegate.mapConnectorDidSelectMapObject(this, mapObject);
                        break;
                    }
            }
        }
    }

    public abstract void setTileSources();

    @Override
    public void load() {
    }

    @Override
    public void free() {
        // Objects are dropped from the map without calling remove() on each, because all overlays
        // are cleared together right after. The current zoom is kept in _lastGMCameraZoom.
        this._mapIsLoaded = false;
        this._mapObjects.clear();
        if (this._mapView != null) {
            this._mapView.getOverlays().clear();
            this._mapView.getTileProvider().clearTileCache();
            this._lastGMCameraZoom = this._mapView.getZoomLevel();
            System.gc();
        }
    }

    @Override
    public Map getMapObjects() {
        return this._mapObjects;
    }

    @Override
    public void setDelegate(UIMapConnectorDelegate delegate) {
        // The delegate is told the map is available as soon as it is set, so it must not be null.
        this._delegate = delegate;
        this._delegate.mapConnectorMapIsAvailable();
    }

    @Override
    public UIMapConnectorDelegate getDelegate() {
        return this._delegate;
    }

    //HELPER
    private void initialize() {
        // Seeds the static coordinate and the zoom field. free() later overwrites the zoom with
        // the view's level.
        __lastGMCameraCoordinate = new LatLng2(55., 55.);
        this._lastGMCameraZoom = 3.f;
    }

    private void addMapObject(UIMapObject mapObject) {
        // Keeps one object per key. An older object under the same key has its overlays removed
        // before it is replaced.
        UIMapObject object = (UIMapObject) this._mapObjects.get(mapObject.mapKey);
        if (object != null)
            this.removeMapObject(object);
        this._mapObjects.put(mapObject.mapKey, mapObject);
    }

    private void removeMapObject(UIMapObject mapObject) {
        if (mapObject != null) {
            if (mapObject.mapObject != null) {
                ((IMapTileOverlay) mapObject.mapObject).remove();
                mapObject.mapObject = null;
            }
            this._mapObjects.remove(mapObject.mapKey);
        }
    }

    final BoundingBoxE6 getBoundingBox(PositionRecord positionRecord) {
        BoundingBoxE6 box;
        // With a non-zero extra span the box is a square built from extra.dy. For
        // example 100 gives 200, which is raised to the 300 m minimum. Otherwise the box uses the
        // latitude and longitude deltas of detail directly.
        if (!UIMapCommon.UIMapDistanceSpanIsZero(positionRecord.extra)) {
            double diagonal = positionRecord.extra.dy * 2;
            diagonal = (diagonal < MIN_ZOOM_DISTANCE) ? MIN_ZOOM_DISTANCE : diagonal;

            // circleLength is the length of the parallel at this latitude, using a radius of
            // 6371302. At latitude 60, cos is 0.5, so it is about 20,016,000; a 300 m span gives
            // deltaLat ≈ 300 / 20,016,000 × 360 ≈ 0.0054°. That one delta is used for both the
            // latitude and the longitude spans.
            double circleLength = 6371302 * Math.cos(Math.PI * Math.abs(positionRecord.position.latitude) / 180) * (2 * Math.PI);
            double deltaLat = diagonal / circleLength * 360;

            double maxLat = positionRecord.position.latitude + deltaLat / 2;
            double minLat = positionRecord.position.latitude - deltaLat / 2;
            double minLon = positionRecord.position.longitude - deltaLat / 2;
            double maxLon = positionRecord.position.longitude + deltaLat / 2;

            box = new BoundingBoxE6(maxLat, minLon, minLat, maxLon);
        } else {
            // Here detail.x is the full latitude span and detail.y the full longitude span, and
            // the box is centred on position.
            double maxLat = positionRecord.position.latitude + positionRecord.detail.x / 2.0;
            double minLat = positionRecord.position.latitude - positionRecord.detail.x / 2.0;
            double minLon = positionRecord.position.longitude - positionRecord.detail.y / 2.0;
            double maxLon = positionRecord.position.longitude + positionRecord.detail.y / 2.0;
            box = new BoundingBoxE6(maxLat, minLon, minLat, maxLon);
        }
        return box;
    }

    private void setZoom(int zoom, Location loc) {
        // Zooming goes one level at a time, re-centring on loc after each step. An equal level
        // returns at once without re-centring.
        int curZoom = this._mapView.getZoomLevel();
        int sign = 0;
        if (zoom > curZoom)
            sign = 1;
        else if (zoom < curZoom)
            sign = -1;
        else
            return;

        boolean result = false;
        while (result != true) {
            if (sign > 0) {
                // zoomIn or zoomOut returning false means no further step is possible, which ends
                // the loop even if the target is out of range. From 14 to 17 it takes three zoomIn
                // calls.
                result = (_mapView.getController().zoomIn() == false) ? true : false;
                GeoPoint point = new GeoPoint(loc.getLatitude(), loc.getLongitude());
                this._mapView.getController().setCenter(point);
            } else {
                result = (_mapView.getController().zoomOut() == false) ? true : false;
                GeoPoint point = new GeoPoint(loc.getLatitude(), loc.getLongitude());
                this._mapView.getController().setCenter(point);
            }
            if (this._mapView.getZoomLevel() == zoom)
                result = true;
        }
    }

    /**
     * Turns the map from the start angle to the finish angle in _repeatCount steps, one timer tick
     * every _period = 100 ms.
     */
    private class MyAnimation {
        private float _startAngle;
        private float _finishAngle;

        int _currentRepeat;
        float _currentAngle;
        float _step;

        int _repeatCount = 10;
        private int _forTime = 1000;
        private int _period = _forTime / _repeatCount;

        public MyAnimation(float startAngle, float finishAngle) {
            this._currentRepeat = 0;

            this._startAngle = startAngle;
            this._finishAngle = finishAngle;

            // The angles are shifted so the turn takes the short way round. For start 350 and
            // finish 10 the finish becomes 370 with step 2; for start 10 and finish 350 the start
            // becomes 370 with step -2. Angles may end up above 360.
            if (Math.abs(this._finishAngle - this._startAngle) > 180) {
                if (this._startAngle > this._finishAngle)
                    this._finishAngle += 360;
                else
                    this._startAngle += 360;
                this._step = (this._finishAngle - this._startAngle) / (_repeatCount);
                this._currentAngle = this._startAngle;
            }
            else {
                this._step = (this._finishAngle - this._startAngle) / (_repeatCount);
                this._currentAngle = this._startAngle;
            }
        }

        public void start() {
            synchronized (_isRunningAnimation) {
                _isRunningAnimation = true;
                Timer timer = new Timer();
                timer.schedule(new MainThreadTimerTask() {
                    @Override
                    public void runOnMainThread() {
                        // Ticks 0 to 8 add the step: for 350 to 370 they show 352, 354, up to 368.
                        // Tick 9 sets the exact finish angle to avoid rounding drift, and the next
                        // tick stops the timer, so there are 11 ticks in all.
                        if (_currentRepeat < _repeatCount - 1) {
                            _currentRepeat++;
                            _currentAngle += _step;
                            _mapView.setMapOrientation(_currentAngle);
                        } else if (_currentRepeat == _repeatCount - 1) {
                            _currentRepeat++;
                            _mapView.setMapOrientation(_finishAngle);
                        } else {
                            // Cancelling both the task and its Timer ends the thread that the
                            // Timer started. Clearing the flag lets rotateMap start a new
                            // animation.
                            synchronized (_isRunningAnimation) {
                                _isRunningAnimation = false;
                                cancel();
                                timer.cancel();
                                timer.purge();
                            }
                        }
                    }
                }, 0, _period);
            }
        }
    }
}
