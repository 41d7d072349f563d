/*
 * Wraps a Google Maps MapView behind the app's UIMapConnector interface. The constructor builds
 * the map view and runs its create step. If that yields a map, it registers this object for marker
 * taps, info-window taps, camera changes and long presses, installs the custom info-window
 * adapter, and marks the map loaded. Tracks, placemarks and the position cursor are drawn as
 * polylines and markers and kept in _mapObjects, keyed by mapKey. The click handlers and the
 * info-window adapter scan that registry to match markers by id. Region and zoom setters move the
 * camera, while camera changes are reported to the delegate and refresh the cursor marker.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIGoogleMap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapConnectorDelegate;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCursor;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapObject;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapPlacemark;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapTrack;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector.IMapTileOverlay;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BitmapDescriptors;
import unnamed.CameraChangeAdapter;
import unnamed.CameraChangeListener;
import unnamed.CameraUpdates;
import unnamed.CreateCallback;
import unnamed.GeoUtils;
import unnamed.InfoWindowClickAdapter;
import unnamed.InfoWindowClickListener;
import unnamed.InfoWindowViewAdapter;
import unnamed.LatLng2;
import unnamed.LatLngBoundsBuilder;
import unnamed.LifecycleEvent;
import unnamed.CameraUpdateHandle;
import unnamed.MapDelegate;
import unnamed.MapLifecycle;
import unnamed.MapLongClickAdapter;
import unnamed.MapLongClickListener;
import unnamed.MarkerHandle;
import unnamed.RemoteCallException;
import unnamed.MapUiSettings;
import unnamed.MapsInitializer;
import unnamed.MarkerClickAdapter;
import unnamed.MarkerClickListener;
import unnamed.PlayServicesHelper;
import unnamed.PointProvider;
import unnamed.PositionRecord;
import unnamed.ResumeCallback;
import unnamed.PlayServicesRetryClickListener;

@SuppressLint("InflateParams")
public class UIGoogleMapConnector
        implements CameraChangeListener,
        InfoWindowClickListener,
        MapLongClickListener,
        MarkerClickListener,
        UIMapConnector {

    /**
     * Passed as the zoom by setCenterCoordinate; any zoom of 0 or below keeps the map's current
     * zoom, because the camera update includes a zoom only when it is greater than 0.
     */
    private static final float DONT_SET_ZOOM_CONSTANT = 0;
    /**
     * Lower bound on the distance span in GMSCameraPositionFromUIMapRegion, in the same meters as
     * the earth radius used there, so a span below 300 is widened to 300.
     */
    private static final int MIN_ZOOM_DISTANCE = 300;

    MapView _mapView = null;
    Context _context;
    private Activity _activity;
    private Fragment _fragment;

    MapDelegate _map;

    private UIMapConnectorDelegate _delegate;
    /**
     * Registry of every added track, placemark and cursor, keyed by mapKey; adding under an
     * existing key first removes the old entry and its drawing. The info-window adapter reads it
     * too.
     */
    Map _mapObjects;

    /**
     * Created when the connector is constructed, so it posts to the looper of the constructing
     * thread; setCenterCoordinateWithZoom moves the camera through it.
     */
    private Handler _handler = new Handler();

    /**
     * Zoom used by showCurrentPositionInNavigationMode; written by setZoomDependingOnSpeed and by
     * every setCenterCoordinateWithZoom call, including the 0 passed by setCenterCoordinate.
     */
    private float _zoom;
    /**
     * Bearing for navigation mode, changed only by rotateMap.
     */
    private float _bearing;

    /**
     * Set only when the constructor obtains a map, and cleared by free(). While it is false, the
     * add methods register objects without drawing them, and the camera setters and getScale do
     * nothing.
     */
    private boolean _mapIsLoaded = false;

    private CustomInfoWindowAdapter _infoAdapter;

    /**
     * Last region requested through setDisplayRegion, stored even when the map is not loaded.
     */
    private PositionRecord _displayRegion;

    /**
     * Set to a default by initialize() and to the camera state by free(). initialize() also runs
     * at the end of each construction that gets a map, which replaces any values saved by free().
     */
    static LatLng2 __lastGMCameraCoordinate;
    static float __lastGMCameraZoom;

    public static void setAPIKey(String key) {
    }

    public static void initialize() {
        __lastGMCameraCoordinate = new LatLng2(55, 55);
        __lastGMCameraZoom = 3.0f;
    }

    /**
     * The delegate must be an Activity or a Fragment; for any other object _context stays null and
     * is passed as null to the MapView. For a Fragment, the context is its activity at this
     * moment, so the fragment must already be attached.
     */
    public UIGoogleMapConnector(Object delegate) {
        // assign delegate object
        if (delegate instanceof Activity) {
            _activity = (Activity) delegate;
            _context = _activity;
        } else if (delegate instanceof Fragment) {
            _fragment = (Fragment) delegate;
            _context = _fragment.getActivity();
        }

        // initialize collecton
        _mapObjects = new HashMap<String, UIMapObject>();

        // set info window adapter
        _infoAdapter = new CustomInfoWindowAdapter(this);

        GoogleMapOptions options = new GoogleMapOptions();
        options.a(false);
        _mapView = new MapView(_context, options);

        MapView view = _mapView;
        MapLifecycle lifecycle = view.a;
        // Starts the lifecycle create operation; the lifecycle delegate check right after it
        // decides whether the fallback message layout is added to the view.
        lifecycle.startOperation(null, new CreateCallback(lifecycle, null));

        // no map delegate was created: show the status message and, if there is one, an action button
        if (view.a.lifecycleDelegate == null) {
            Context context = view.getContext();
            int status = PlayServicesHelper.getAvailabilityStatus(context);
            String message = PlayServicesHelper.getErrorMessage(context, status);
            String buttonText = PlayServicesHelper.getErrorButtonText(context, status);

            LinearLayout layout = new LinearLayout(view.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            view.addView(layout);

            TextView messageView = new TextView(view.getContext());
            messageView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            messageView.setText(message);
            layout.addView(messageView);

            // The action button is added only when the helper returns button text for this status;
            // its click listener receives the same context and status.
            if (buttonText != null) {
                Button button = new Button(context);
                button.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                button.setText(buttonText);
                layout.addView(button);
                button.setOnClickListener(new PlayServicesRetryClickListener(context, status));
            }
        }

        // initialze and set map
        try {
            // Failures here are printed and ignored, so construction goes on to request the map.
            MapsInitializer.initialize(_context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If no map is returned, no listeners are registered, initialize() is not called and
        // _mapIsLoaded stays false.
        _map = _mapView.a();
        if (_map != null) {
            MapUiSettings settings = _map.getUiSettings();
            try {
                // Every RemoteException in this class is rethrown as the unchecked
                // RemoteCallException, so callers see a runtime exception.
                settings.remote.setCompassEnabled(false);
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }

            try {
                if (this == null) {
                    _map.remote.setOnMarkerClickListener(null);
                } else {
                    // Marker taps reach onMarkerClick through this adapter, which also holds the
                    // map.
                    _map.remote.setOnMarkerClickListener(new MarkerClickAdapter(_map, this));
                }
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }

            try {
                if (this == null) {
                    _map.remote.setOnInfoWindowClickListener(null);
                } else {
                    // Taps on an info window reach onInfoWindowClick.
                    _map.remote.setOnInfoWindowClickListener(new InfoWindowClickAdapter(_map, this));
                }
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }

            try {
                if (this == null) {
                    _map.remote.setOnCameraChangeListener(null);
                } else {
                    // Camera moves reach onCameraChange, which also repositions the cursor marker.
                    _map.remote.setOnCameraChangeListener(new CameraChangeAdapter(_map, this));
                }
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }

            try {
                if (this == null) {
                    _map.remote.setOnMapLongClickListener(null);
                } else {
                    // Long presses reach onMapLongClick.
                    _map.remote.setOnMapLongClickListener(new MapLongClickAdapter(_map, this));
                }
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }

            try {
                if (_infoAdapter == null) {
                    _map.remote.setInfoWindowAdapter(null);
                } else {
                    // The wrapped custom adapter builds the info-window view for placemark markers
                    // from their stage data.
                    _map.remote.setInfoWindowAdapter(new InfoWindowViewAdapter(_map, _infoAdapter));
                }
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }

            // Resets the static last-camera values before the map is marked loaded.
            initialize();
            _mapIsLoaded = true;
        }
    }

    @Override
    public void load() {
    }

    @Override
    public View getMapView() {
        return _mapView;
    }

    @Override
    public void onResume() {
        // Resume goes through the same queued-operation path as create, whereas onPause calls the
        // lifecycle delegate directly when one exists.
        MapLifecycle lifecycle = _mapView.a;
        lifecycle.startOperation(null, new ResumeCallback(lifecycle));
    }

    @Override
    public void onPause() {
        MapLifecycle lifecycle = _mapView.a;
        if (lifecycle.lifecycleDelegate != null) {
            lifecycle.lifecycleDelegate.onPause();
        } else {
            // no map yet: drop queued operations of later lifecycle states
            while (!lifecycle.pendingOperations.isEmpty()
                    && ((LifecycleEvent) lifecycle.pendingOperations.getLast()).getState() >= 5) {
                lifecycle.pendingOperations.removeLast();
            }
        }
    }

    /**
     * Converts a region into square latitude/longitude bounds padded by 10%. With a distance span,
     * the degree span is 360 * distance / (2π * R * cos(latitude)). For example, extra.dx = 100
     * gives 200, which is raised to 300; at latitude 0 that is about 0.002698°, and times 1.1
     * about 0.00297°, used for both axes. Without a distance span, detail x and y are read as full
     * degree spans and padded the same way.
     */
    private LatLngBounds GMSCameraPositionFromUIMapRegion(PositionRecord region) {
        LatLngBounds result;

        if (!UIMapCommon.UIMapDistanceSpanIsZero(region.extra)) {
            double latitudeSpan;
            double longitudeSpan;
            double distanceSpan = 2 * region.extra.dx;

            distanceSpan = distanceSpan < MIN_ZOOM_DISTANCE ?
                    MIN_ZOOM_DISTANCE : distanceSpan;

            // R in the span formula, taken as the earth's radius in meters.
            double latDist = 6371302;
            // specify span, to redefine open boundary numbers;s
            latitudeSpan = 360 * distanceSpan
                    / (2 * Math.PI * latDist * Math.cos(Math.PI *
                    Math.abs(region.position.latitude) / 180));
            // Near ±90 latitude the cosine approaches 0 and the span grows without limit.
            latitudeSpan *= 1.1;
            longitudeSpan = latitudeSpan;

            // minLatitude lies north of the centre and maxLatitude south of it; all four corners
            // are included, so the resulting bounds do not depend on which is which.
            double minLatitude =
                    region.position.latitude + latitudeSpan / 2;
            double maxLatitude =
                    region.position.latitude - latitudeSpan / 2;
            double minLongitude =
                    region.position.longitude - longitudeSpan / 2;
            double maxLongitude =
                    region.position.longitude + longitudeSpan / 2;

            result = new LatLngBoundsBuilder()
                    .include(new LatLng(minLatitude, minLongitude))
                    .include(new LatLng(minLatitude, maxLongitude))
                    .include(new LatLng(maxLatitude, minLongitude))
                    .include(new LatLng(maxLatitude, maxLongitude)).build();
        } else {
            // Here detail x and y are halved and padded by 10% as degree offsets, e.g. detail.x =
            // 0.02 puts the latitude edges 0.011° from the centre.
            double minLatitude =
                    region.position.latitude + region.detail.x / 2 * 1.1;
            double maxLatitude =
                    region.position.latitude - region.detail.x / 2 * 1.1;
            double minLongitude =
                    region.position.longitude - region.detail.y / 2 * 1.1;
            double maxLongitude =
                    region.position.longitude + region.detail.y / 2 * 1.1;

            result = new LatLngBoundsBuilder()
                    .include(new LatLng(minLatitude, minLongitude))
                    .include(new LatLng(minLatitude, maxLongitude))
                    .include(new LatLng(maxLatitude, minLongitude))
                    .include(new LatLng(maxLatitude, maxLongitude)).build();
        }

        return result;
    }

    /**
     * Replacing by key removes the earlier object's drawing first, so one key never holds two
     * drawings on the map.
     */
    private void addMapObject(final UIMapObject object) {
        UIMapObject existObject = (UIMapObject) _mapObjects.get(object.mapKey);
        if (existObject != null) removeMapObject(existObject);

        _mapObjects.put(object.mapKey, object);
    }

    /**
     * Accepts null. A handle that is not a MarkerHandle must be an IMapTileOverlay, or the cast throws.
     * Cursors store a MarkerHandle, while tracks and placemarks store wrapper objects.
     */
    private void removeMapObject(final UIMapObject object) {
        if (object != null) {
            if (object.mapObject != null) {
                if (object.mapObject instanceof MarkerHandle) {
                    MarkerHandle mapObject = (MarkerHandle) object.mapObject;
                    mapObject.remove();

                } else {
                    IMapTileOverlay mapObject = (IMapTileOverlay) object.mapObject;
                    mapObject.remove();
                }
                // Clearing the handle makes a repeated removal skip the map call.
                object.mapObject = null;
            }
            // The key is removed even when the object had no drawing, such as one added while the
            // map was not loaded.
            _mapObjects.remove(object.mapKey);
        }
    }

    @Override
    public int getMapType() {
        int type;
        {
            // Translates the map's numeric type: 2 is satellite, 4 is hybrid, and 1 or any other
            // value reads as standard. Requires a map, since _map is not null-checked here.
            switch (_map.getMapType()) {
                case 2: {
                    type = UIMapType.UIMapTypeSatellite;
                    break;
                }
                case 4: {
                    type = UIMapType.UIMapTypeHybrid;
                    break;
                }
                case 1:
                default: {
                    type = UIMapType.UIMapTypeStandard;
                    break;
                }
            }
        }

        return type;
    }

    @Override
    public void setMapType(int mapType) {
        int _mapType;
        {
            // The reverse translation; unknown values fall back to the standard type, 1.
            switch (mapType) {
                case UIMapType.UIMapTypeSatellite: {
                    _mapType = 2;
                    break;
                }
                case UIMapType.UIMapTypeHybrid: {
                    _mapType = 4;
                    break;
                }
                case UIMapType.UIMapTypeStandard:
                default: {
                    _mapType = 1;
                    break;
                }
            }

        }

        if (_map != null) {

            // The remote call is skipped when the map already has this type.
            if (_map.getMapType() != _mapType) {
                try {
                    _map.remote.setMapType(_mapType);
                } catch (RemoteException e) {
                    throw new RemoteCallException(e);
                }
            }
        }
    }

    @Override
    public double getScale() {
        // Stays 0 until the map is loaded; otherwise it is the distance in meters between the two
        // points read from the visible region.
        double result = 0;
        if (_mapIsLoaded) {

            LatLng bLPoint = _map.getProjection().getVisibleRegion().d;
            LatLng tRPoint = _map.getProjection().getVisibleRegion().e;

            Location b = new Location("");
            b.setLatitude(bLPoint.b);
            b.setLongitude(bLPoint.c);

            Location t = new Location("");
            t.setLatitude(tRPoint.b);
            t.setLongitude(tRPoint.c);

            result = GeoUtils.distanceMeters(b, t);

        }

        return result;
    }

    @Override
    public void setCenterCoordinate(LatLng2 centerCoordinate, boolean animated) {
        // Passing DONT_SET_ZOOM_CONSTANT keeps the current map zoom but still stores 0 in _zoom.
        this.setCenterCoordinateWithZoom(centerCoordinate, animated, DONT_SET_ZOOM_CONSTANT);
    }

    @Override
    public void setCenterCoordinateWithZoom(final LatLng2 centerCoordinate, boolean animated, float zoom) {
        _zoom = zoom;
        final boolean animatedFinal = animated;

        if (_mapIsLoaded) {

            // With zoom 15 the update sets both centre and zoom; with 0 or less only the centre
            // changes.
            final CameraUpdateHandle cameraUpdate =
                    _zoom > 0.0f ? CameraUpdates.newLatLngZoom(new LatLng(centerCoordinate.latitude, centerCoordinate.longitude), _zoom) :
                            CameraUpdates.newLatLng(new LatLng(centerCoordinate.latitude, centerCoordinate.longitude));
            try {
                // The move is posted rather than run directly, so it happens on the handler's
                // thread after the current message. The update and flag are final so the runnable
                // can capture them. Exceptions from posting are printed and ignored.
                _handler.post(
                        new Runnable() {
                            @Override
                            public void run() {

                                if (animatedFinal)
                                    _map.animateCamera(cameraUpdate);
                                else
                                    _map.moveCamera(cameraUpdate);

                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public PositionRecord getDisplayRegion() {
        // Requires a map; unlike the setters, it does not check _mapIsLoaded.
        CameraPosition position = _map.getCameraPosition();
        VisibleRegion region = _map.getProjection().getVisibleRegion();

        Location position1 = new Location("");
        position1.setLatitude(position.b.b);
        position1.setLongitude(position.b.c);

        // The half-spans are half the coordinate differences between two points of the visible
        // region.
        double latitudeSpan = (region.f.c.b - region.f.b.b) / 2;
        double longitudeSpan = (region.f.c.c - region.f.b.c) / 2;

        // Both points keep the centre's longitude and differ only in latitude, so distanceSpan is
        // the north–south size of the view in meters; half of it fills both vector components.
        Location leftLocation = new Location(position1);
        leftLocation.setLatitude(position1.getLatitude() - latitudeSpan);
        Location rightLocation = new Location(position1);
        rightLocation.setLatitude(position1.getLatitude() + latitudeSpan);

        double distanceSpan = GeoUtils.distanceMeters(leftLocation, rightLocation);

        PositionRecord result = PositionRecord.create(
                new LatLng2(position1.getLatitude(), position1.getLongitude()),
                GeoUtils.makePoint(latitudeSpan, longitudeSpan),
                GeoUtils.makeVector(distanceSpan / 2, distanceSpan / 2));

        return result;
    }

    @Override
    public void setDisplayRegion(PositionRecord displayRegion) {
        setDisplayRegion(displayRegion, false);
    }

    @Override
    public void setDisplayRegion(PositionRecord displayRegion, final boolean animated) {
        // Stored before the loaded check, so the request is remembered even when the camera cannot
        // move.
        _displayRegion = displayRegion;
        if (_mapIsLoaded) {
            final LatLngBounds bounds = GMSCameraPositionFromUIMapRegion(displayRegion);
            // The bounds update uses 0 padding. If moving the camera throws IllegalStateException,
            // the move is retried once after the next layout pass, using the view's measured width
            // and height.
            final CameraUpdateHandle cameraUpdate = CameraUpdates.newLatLngBounds(bounds, 0);
            try {
                if (animated) _map.animateCamera(cameraUpdate);
                else _map.moveCamera(cameraUpdate);
            } catch (IllegalStateException e) {
                if (_mapView.getViewTreeObserver().isAlive()) {
                    _mapView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                @SuppressLint("NewApi")
                                public void onGlobalLayout() {
                                    // The listener removes itself first so it fires only once;
                                    // below Jelly Bean the older removal method is used, because
                                    // the newer one does not exist there.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                        //noinspection deprecation
                                        _mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    } else {
                                        _mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                    // If the view still has no size after layout, the region is
                                    // not applied.
                                    if (_mapView.getWidth() > 0 && _mapView.getHeight() > 0) {
                                        CameraUpdateHandle newCameraUpdate = CameraUpdates.newLatLngBoundsWithSize(bounds, _mapView.getWidth(), _mapView.getHeight(), 0);
                                        if (animated) _map.animateCamera(newCameraUpdate);
                                        else _map.moveCamera(newCameraUpdate);
                                    }
                                }
                            }
                    );
                }
            }

        }
    }

    @Override
    public void addInMapTrack(UIMapTrack mapObject) {
        // When the map is not loaded the track is only registered, with no polylines.
        if (_mapIsLoaded) {
            PolylineOptions polylineOptions = new PolylineOptions();
            {
                List<PointProvider> coordinates = mapObject.getCoordinates();
                // Locks the coordinate list while the points are copied, so code that locks the
                // same list cannot change it mid-iteration.
                synchronized (coordinates) {

                    Iterator<PointProvider> iterator = coordinates.iterator();

                    while (iterator.hasNext()) {
                        PointProvider pointProvider = iterator.next();
                        LatLng2 location = pointProvider.getPoint();
                        LatLng loc = new LatLng(location.latitude, location.longitude);
                        polylineOptions.b.add(loc);
                    }
                }

                // The track is drawn twice from the same options and points: first with 15.0 and
                // the stroke color, then with 10.0 and the fill color. Both polylines are kept on
                // one wrapper.
                UIMapGoogleTrack mapObj = new UIMapGoogleTrack();
                {
                    polylineOptions.c = 15.0f;
                    polylineOptions.d = mapObject.strokeColor;
                    mapObj.strokePolyline = _map.addPolyline(polylineOptions);
                }

                {
                    polylineOptions.c = 10.0f;
                    polylineOptions.d = mapObject.fillColor;
                    mapObj.fillPolyline = _map.addPolyline(polylineOptions);
                }
                // The wrapper, not a marker handle, is stored, so removal takes the non-marker
                // branch of removeMapObject.
                mapObject.mapObject = mapObj;
            }
        }

        addMapObject(mapObject);
    }

    @Override
    public void removeFromMapTrack(UIMapTrack mapObject) {
        removeMapObject(mapObject);
    }

    @Override
    public void addInMapPlacemark(final UIMapPlacemark mapObject) {
        // When the map is not loaded, the placemark is registered without a marker.
        if (_mapIsLoaded) {
            MarkerOptions markerOptions = new MarkerOptions();
            {
                markerOptions.b =
                        new LatLng(mapObject.coordinate.latitude,
                                mapObject.coordinate.longitude);
                markerOptions.c = mapObject.title;
                markerOptions.h = mapObject.isDraggable;
                markerOptions.k = mapObject.rotation;

                // An image resource id of 0 skips the image; any other id is loaded as a bitmap
                // descriptor for the marker.
                if (mapObject.imageResourceID != 0)
                    markerOptions.e =
                            BitmapDescriptors.fromResource(mapObject.imageResourceID);

                // Wrapping the handle in UIMapGooglePlacemark is what lets onMarkerClick,
                // onInfoWindowClick and the info-window adapter match this marker by id.
                UIMapGooglePlacemark mapObj = new UIMapGooglePlacemark();
                mapObj.marker = _map.addMarker(markerOptions);
                mapObject.mapObject = mapObj;
            }
        }

        addMapObject(mapObject);
    }

    @Override
    public void removeFromMapPlacemark(UIMapPlacemark mapObject) {
        removeMapObject(mapObject);
    }

    /**
     * The cursor keeps the bare MarkerHandle, not a wrapper, so click and info-window lookups never
     * match it.
     */
    @Override
    public void addInMapCursor(final UIMapCursor mapObject) {
        if (_mapIsLoaded) {
            MarkerOptions markerOptions = new MarkerOptions();
            {
                markerOptions.b =
                        new LatLng(mapObject.location.getLatitude(),
                                mapObject.location.getLongitude());
                markerOptions.e =
                        BitmapDescriptors.fromResource(R.drawable.map_cursor);

                // A NaN bearing leaves the rotation unset.
                if (!Float.isNaN(mapObject.location.getBearing()))
                    markerOptions.k = mapObject.location.getBearing();

                markerOptions.f = 0.5f;
                markerOptions.g = 0.5f;
                markerOptions.h = false;
                markerOptions.j = true;

                mapObject.mapObject = _map.addMarker(markerOptions);
            }
        }

        addMapObject(mapObject);
    }

    @Override
    public void updateInMapCursor(UIMapCursor mapObject) {
        // The cast expects the bare marker handle that addInMapCursor stores; a cursor without a
        // marker, such as one added before the map loaded, is left untouched.
        MarkerHandle marker = (MarkerHandle) mapObject.mapObject;
        if (marker != null) {
            LatLng position = new LatLng(mapObject.location.getLatitude(),
                    mapObject.location.getLongitude());
            try {
                marker.remote.setPosition(position);
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }

            // Rotation changes only for a real bearing; NaN keeps the previous rotation.
            if (!Float.isNaN(mapObject.location.getBearing())) {
                float bearing = mapObject.location.getBearing();
                try {
                    marker.remote.setRotation(bearing);
                } catch (RemoteException e) {
                    throw new RemoteCallException(e);
                }
            }
        }

    }

    @Override
    public void removeFromMapCursor(UIMapCursor mapObject) {
        removeMapObject(mapObject);
    }

    @Override
    public boolean onMarkerClick(MarkerHandle marker) {
        // Linear scan of every registered object under the registry's lock; only placemark
        // wrappers are compared, and the first id match is reported to the delegate as a tap.
        String targetID = marker.getId();
        synchronized (_mapObjects) {
            Iterator<UIMapObject> iterator = _mapObjects.values().iterator();
            while (iterator.hasNext()) {
                UIMapObject placemarkObject = iterator.next();
                boolean result =
                        placemarkObject.mapObject instanceof UIMapGooglePlacemark &&
                                ((UIMapGooglePlacemark) placemarkObject.mapObject).marker.getId().equals(targetID);
                if (result) {
                    _delegate.mapConnectorDidDetectTapForMapObject(this, placemarkObject);
                    break;
                }
            }
            // Returns false whether or not a placemark matched, so the click is never reported as
            // consumed.
            return false;
        }
    }

    @Override
    public void onInfoWindowClick(MarkerHandle marker) {
        String targetID = marker.getId();
        // Same matching as onMarkerClick, but the match is reported as a selection.
        synchronized (_mapObjects) {
            Iterator<UIMapObject> iterator = _mapObjects.values().iterator();
            while (iterator.hasNext()) {
                UIMapObject placemarkObject = iterator.next();
                boolean result =
                        placemarkObject.mapObject instanceof UIMapGooglePlacemark &&
                                ((UIMapGooglePlacemark) placemarkObject.mapObject).marker.getId().equals(targetID);
                if (result) {
                    _delegate.mapConnectorDidSelectMapObject(this, placemarkObject);
                    break;
                }
            }
        }
    }

    @Override
    public void free() {
        // The registry is emptied without removeMapObject; the map clear that follows removes the
        // drawings, and later add calls no longer draw.
        _mapIsLoaded = false;
        _mapObjects.clear();

        if (_map != null) {
            try {
                _map.remote.clear();
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }

            // Saves the camera target and one more camera value into the static last-camera fields
            // before the map is released.
            CameraPosition position = _map.getCameraPosition();
            __lastGMCameraCoordinate = new LatLng2(position.b.b, position.b.c);
            __lastGMCameraZoom = _map.getCameraPosition().c;
        }
    }

    @Override
    public Map getMapObjects() {
        return _mapObjects;
    }

    @Override
    public void setDelegate(UIMapConnectorDelegate value) {
        // The delegate is told the map is available as soon as it is set, whether or not a map was
        // actually obtained.
        _delegate = value;

        _delegate.mapConnectorMapIsAvailable();
    }

    @Override
    public UIMapConnectorDelegate getDelegate() {
        return _delegate;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (_delegate != null) {
            // The record carries the camera centre and half the absolute latitude and longitude
            // differences between two points of the visible region; only position and detail are
            // set.
            PositionRecord record = new PositionRecord();
            {
                record.position = new LatLng2(position.b.b, position.b.c);

                VisibleRegion region = _map.getProjection().getVisibleRegion();

                double latitudeDelta = Math.abs(region.d.b - region.c.b);
                double longitudeDelta = Math.abs(region.d.c - region.c.c);
                record.detail = GeoUtils.makePoint(latitudeDelta / 2, longitudeDelta / 2);

                _delegate.mapConnectorDidChangeDisplayRegion(this, record);
            }
        }

        // After each camera change, the cursor marker is reset from its stored location and
        // bearing.
        UIMapCursor cursor = (UIMapCursor) _mapObjects.get(UIMapCommon.UIMapCursorKey);
        if (cursor != null) updateInMapCursor(cursor);
    }

    @Override
    public void onMapLongClick(LatLng point) {
        if (_delegate != null) {
            // The press point is converted to the app's LatLng2 before it reaches the delegate.
            _delegate.mapConnectorDidDetectLongClickForMap(
                    this, new LatLng2(point.b, point.c));
        }
    }


    @Override
    public String[] getMapTypes() {
        // The order matches UIMapType values 0, 1 and 2, so an index into this array is a map
        // type.
        return new String[]{
                _context.getResources().getString(R.string.Map_mapTypeStandard_Google_Android),
                _context.getResources().getString(R.string.Map_mapTypeSatellite_Google_Android),
                _context.getResources().getString(R.string.Map_mapTypeHybrid_Google_Android)
        };
    }

    @Override
    public void setMultiTouchControls(boolean multiTouchControls) {

    }

    @Override
    public void rotateMap(float degrees) {
        // NaN, 0 and negative values are ignored and keep the previous bearing; nothing rotates
        // here, as the value is only used by the next showCurrentPositionInNavigationMode.
        if (!Float.isNaN(degrees) && degrees > 0) {
            _bearing = degrees;
        }
    }

    @Override
    public void setZoomDependingOnSpeed(float speed, Location lastKnownLocation) {
        // Higher speed gives a wider view: speed 45 falls in [40, 60) and gives 16, while 130
        // gives 13. A negative speed leaves _zoom unchanged, and lastKnownLocation is not read.
        if (speed >= 0) {
            if (speed < 20) {
                _zoom = 18;
            } else if (speed < 40) {
                _zoom = 17;
            } else if (speed < 60) {
                _zoom = 16;
            } else if (speed < 80) {
                _zoom = 15;
            } else if (speed < 120) {
                _zoom = 14;
            } else {
                _zoom = 13;
            }
        }
    }

    @Override
    public void showCurrentPositionInNavigationMode(Location lastKnownLocation) {
        // Builds a camera from this location, the stored _zoom and _bearing, and one value copied
        // from the current camera. It then animates there over 1000 ms with no completion
        // callback.
        LatLng position = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
        if (_map != null) {
            CameraPosition cameraPos = new CameraPosition(position, _zoom, _map.getCameraPosition().d, _bearing);
            CameraUpdateHandle cameraUpdate = CameraUpdates.newCameraPosition(cameraPos);

            try {
                _map.remote.animateCameraWithDuration(cameraUpdate.wrapper, 1000, null);
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }
        }
    }

    /**
     * These ints are what getMapType returns and setMapType accepts; those methods translate them
     * to the map's codes 1, 2 and 4 for standard, satellite and hybrid.
     */
    public static class UIMapType {

        /** Normal lines and labels */
        public static final int UIMapTypeStandard = 0x00;

        /** Satellite imagery */
        public static final int UIMapTypeSatellite = 0x01;

        /** Satellite imagery with lines and labels */
        public static final int UIMapTypeHybrid = 0x02;

    }
}
