// Stand-in for the Google Play services map (not served): keeps camera, markers, polylines and listeners, projects Web Mercator.
package unnamed;

import android.graphics.Point;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map whose world is 256 * 2^zoom pixels (Web Mercator) with the camera target at the view's center, turned
 * by the camera bearing. Every camera change is reported to the camera listener on the main looper.
 */
public final class StandInGoogleMap extends Binder implements GoogleMapRemote {

	static final float MIN_ZOOM = 2f;
	static final int MAX_ZOOM = 21;

	CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
	private int mapType = 1;
	final Map<String, Marker> markers = new LinkedHashMap<String, Marker>();
	final Map<String, Polyline> polylines = new LinkedHashMap<String, Polyline>();
	private int nextMarkerId;
	private int nextPolylineId;
	boolean compassEnabled = true;

	IOnMarkerClickListener markerClickListener;
	IOnInfoWindowClickListener infoWindowClickListener;
	IOnCameraChangeListener cameraChangeListener;
	IOnMapLongClickListener mapLongClickListener;
	InfoWindowAdapterRemote infoWindowAdapter;

	private final StandInMapSurface surface;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	StandInGoogleMap(StandInMapSurface surface) {
		this.surface = surface;
		attachInterface(this, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	int width() {
		return surface.getWidth();
	}

	int height() {
		return surface.getHeight();
	}

	float clampZoom(float zoom) {
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}

	// ---- Web Mercator, world units 0..1

	static double[] toWorld(LatLng p) {
		double lat = Math.max(-85.05112878, Math.min(85.05112878, p.b));
		double sin = Math.sin(Math.toRadians(lat));
		return new double[] {(p.c + 180.0) / 360.0, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
	}

	static LatLng fromWorld(double x, double y) {
		double lat = 90.0 - 360.0 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
		return new LatLng(lat, x * 360.0 - 180.0);
	}

	static double worldSize(float zoom) {
		return 256.0 * Math.pow(2, zoom);
	}

	/** The camera that shows bounds in a view of the given size, north up. */
	static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
		double[] sw = toWorld(bounds.b);
		double[] ne = toWorld(bounds.c);
		double dx = ne[0] - sw[0];
		if (dx < 0) {
			dx += 1;
		}
		double dy = sw[1] - ne[1];
		double w = Math.max(1, width - 2 * padding);
		double h = Math.max(1, height - 2 * padding);
		double zx = dx > 0 ? Math.log(w / (dx * 256.0)) / Math.log(2) : MAX_ZOOM;
		double zy = dy > 0 ? Math.log(h / (dy * 256.0)) / Math.log(2) : MAX_ZOOM;
		float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zx, zy)));
		double cx = sw[0] + dx / 2;
		if (cx > 1) {
			cx -= 1;
		}
		return new CameraPosition(fromWorld(cx, (sw[1] + ne[1]) / 2), zoom, 0, 0);
	}

	Point toScreen(LatLng p) {
		double size = worldSize(camera.c);
		double[] wp = toWorld(p);
		double[] cp = toWorld(camera.b);
		double wx = wp[0] - cp[0];
		// the shorter way round
		if (wx > 0.5) {
			wx -= 1;
		} else if (wx < -0.5) {
			wx += 1;
		}
		wx *= size;
		double wy = (wp[1] - cp[1]) * size;
		double b = Math.toRadians(camera.e);
		double dx = wx * Math.cos(b) + wy * Math.sin(b);
		double dy = -wx * Math.sin(b) + wy * Math.cos(b);
		return new Point((int) Math.round(width() / 2.0 + dx), (int) Math.round(height() / 2.0 + dy));
	}

	LatLng fromScreen(float x, float y) {
		double size = worldSize(camera.c);
		double dx = x - width() / 2.0;
		double dy = y - height() / 2.0;
		double b = Math.toRadians(camera.e);
		double wx = (dx * Math.cos(b) - dy * Math.sin(b)) / size;
		double wy = (dx * Math.sin(b) + dy * Math.cos(b)) / size;
		double[] cp = toWorld(camera.b);
		double x1 = cp[0] + wx;
		x1 -= Math.floor(x1);
		double y1 = Math.max(0, Math.min(1, cp[1] + wy));
		return fromWorld(x1, y1);
	}

	// ---- camera

	private void setCamera(CameraPosition position) {
		camera = new CameraPosition(position.b, clampZoom(position.c), Math.max(0, Math.min(90, position.d)), position.e);
		surface.onCameraMoved();
		final CameraPosition reported = camera;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (cameraChangeListener != null) {
					try {
						cameraChangeListener.onCameraChange(reported);
					} catch (RemoteException e) {
						throw new RemoteCallException(e);
					}
				}
			}
		});
	}

	private static StandInMapsCreator.CameraOp op(WrappedObject update) {
		return (StandInMapsCreator.CameraOp) ObjectWrappers.unwrap(update);
	}

	@Override
	public void moveCamera(WrappedObject update) {
		setCamera(op(update).apply(this));
	}

	@Override
	public void animateCamera(WrappedObject update) {
		animateCameraWithDuration(update, 0, null);
	}

	/** The camera jumps to its end at once; the callback is told the animation finished. */
	@Override
	public void animateCameraWithDuration(WrappedObject update, int durationMs, final CancelableCallbackRemote callback) {
		setCamera(op(update).apply(this));
		if (callback != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						callback.onFinish();
					} catch (RemoteException e) {
						throw new RemoteCallException(e);
					}
				}
			});
		}
	}

	@Override
	public CameraPosition getCameraPosition() {
		return camera;
	}

	@Override
	public int getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	// ---- map objects

	@Override
	public MarkerRemote addMarker(MarkerOptions options) {
		Marker marker = new Marker("m" + nextMarkerId++, options);
		markers.put(marker.id, marker);
		surface.invalidate();
		return marker;
	}

	@Override
	public PolylineRemote addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline("pl" + nextPolylineId++, options);
		polylines.put(polyline.id, polyline);
		surface.invalidate();
		return polyline;
	}

	@Override
	public void clear() {
		markers.clear();
		polylines.clear();
		surface.hideInfoWindow();
		surface.invalidate();
	}

	@Override
	public int getMapType() {
		return mapType;
	}

	@Override
	public void setMapType(int type) {
		mapType = type;
		surface.invalidate();
	}

	@Override
	public UiSettingsRemote getUiSettings() {
		return new UiSettingsRemote() {
			@Override
			public void setCompassEnabled(boolean enabled) {
				compassEnabled = enabled;
			}

			@Override
			public IBinder asBinder() {
				return null;
			}
		};
	}

	@Override
	public ProjectionRemote getProjection() {
		return new ProjectionRemote() {
			@Override
			public VisibleRegion getVisibleRegion() {
				int w = width();
				int h = height();
				LatLng nearLeft = fromScreen(0, h);
				LatLng nearRight = fromScreen(w, h);
				LatLng farLeft = fromScreen(0, 0);
				LatLng farRight = fromScreen(w, 0);
				LatLngBounds bounds = new LatLngBoundsBuilder().include(nearLeft).include(nearRight).include(farLeft).include(farRight).build();
				return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
			}

			@Override
			public Point toScreenLocation(LatLng position) {
				return toScreen(position);
			}

			@Override
			public LatLng fromScreenLocation(Point point) {
				return fromScreen(point.x, point.y);
			}

			@Override
			public IBinder asBinder() {
				return null;
			}
		};
	}

	// ---- listeners

	@Override
	public void setOnMarkerClickListener(IOnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	@Override
	public void setOnInfoWindowClickListener(IOnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	@Override
	public void setOnCameraChangeListener(IOnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	@Override
	public void setOnMapLongClickListener(IOnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	@Override
	public void setInfoWindowAdapter(InfoWindowAdapterRemote adapter) {
		infoWindowAdapter = adapter;
	}

	// ---- gestures, called by StandInMapSurface

	/** A tap: the topmost marker under it is clicked; unless the listener consumes it, it is centered and its info window opens. */
	void onTap(float x, float y) {
		Marker hit = surface.markerAt(x, y);
		if (hit == null) {
			surface.hideInfoWindow();
			return;
		}
		boolean consumed = false;
		if (markerClickListener != null) {
			try {
				consumed = markerClickListener.onMarkerClick(hit);
			} catch (RemoteException e) {
				throw new RemoteCallException(e);
			}
		}
		if (!consumed && markers.containsKey(hit.id)) {
			setCamera(new CameraPosition(hit.position, camera.c, camera.d, camera.e));
			surface.showInfoWindow(hit);
		}
	}

	void onInfoWindowTap(Marker marker) {
		if (infoWindowClickListener != null) {
			try {
				infoWindowClickListener.onInfoWindowClick(marker);
			} catch (RemoteException e) {
				throw new RemoteCallException(e);
			}
		}
	}

	void onLongPress(float x, float y) {
		if (mapLongClickListener != null) {
			try {
				mapLongClickListener.onMapLongClick(fromScreen(x, y));
			} catch (RemoteException e) {
				throw new RemoteCallException(e);
			}
		}
	}

	void onScroll(float dx, float dy) {
		setCamera(new CameraPosition(fromScreen(width() / 2f + dx, height() / 2f + dy), camera.c, camera.d, camera.e));
	}

	/** A marker on this map. */
	final class Marker extends Binder implements MarkerRemote {

		final String id;
		LatLng position;
		final String title;
		final String snippet;
		final Integer iconResource;
		final float anchorU;
		final float anchorV;
		final boolean flat;
		float rotation;

		Marker(String id, MarkerOptions options) {
			this.id = id;
			this.position = options.b;
			this.title = options.c;
			this.snippet = options.d;
			BitmapDescriptor icon = options.e;
			this.iconResource = icon != null ? (Integer) ObjectWrappers.unwrap(icon.a) : null;
			this.anchorU = options.f;
			this.anchorV = options.g;
			this.flat = options.j;
			this.rotation = options.k;
			attachInterface(this, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public void remove() {
			if (markers.remove(id) != null) {
				surface.onMarkerRemoved(this);
			}
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public void setPosition(LatLng position) {
			this.position = position;
			surface.invalidate();
		}

		@Override
		public LatLng getPosition() {
			return position;
		}

		@Override
		public void setRotation(float rotation) {
			this.rotation = rotation;
			surface.invalidate();
		}
	}

	/** A polyline on this map. */
	final class Polyline implements PolylineRemote {

		final String id;
		final List<LatLng> points;
		final float width;
		final int color;

		Polyline(String id, PolylineOptions options) {
			this.id = id;
			this.points = new ArrayList<LatLng>(options.b);
			this.width = options.c;
			this.color = options.d;
		}

		@Override
		public void remove() {
			if (polylines.remove(id) != null) {
				surface.invalidate();
			}
		}

		@Override
		public IBinder asBinder() {
			return null;
		}
	}
}
