package com.EVLARIX.HUDWAY;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapObject;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector.UIMapTilePlacemark;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector.UIMapTileTrack;

import org.osmdroid.views.MapView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.TreeSet;

import unnamed.PositionRecord;
import unnamed.SettingsManager;

/** The map provider choice, the central screen, a GPS fed through the location manager, and what a map holds. */
final class MapFixtures {

	private MapFixtures() {
	}

	/** Chooses the map provider (0 Google stand-in, 1 OpenStreetMap, 2 Yandex) as the Settings page stores it. */
	static void provider(int provider) {
		SettingsManager.getInstance().setInt("SettingsMapServiceKey", provider);
	}

	/** The central screen with the routing page, from the launcher, agreeing to the rules. */
	static CentralActivity central() throws Exception {
		AppDriver.server();
		AppDriver.launch();
		Activity next = AppDriver.follow();
		if (next.getClass().getSimpleName().startsWith("Rules")) {
			next.findViewById(R.id.sign_in_activity_skip_button).performClick();
			next = AppDriver.follow();
		}
		AppDriver.waitUntil(() -> false, 200);
		return (CentralActivity) next;
	}

	/** One GPS fix at the point, moving at speed (m/s) on the bearing. */
	static void fix(double lat, double lon, float speed, float bearing) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setSpeed(speed);
		l.setBearing(bearing);
		l.setAccuracy(5);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(lm).simulateLocation(l);
		AppDriver.waitUntil(() -> false, 50);
	}

	/** The keys of the objects the container's map holds. */
	static TreeSet<String> keys(UIMapContainer map) {
		return new TreeSet<String>(((Map<String, ?>) map.getMapConnector().getMapObjects()).keySet());
	}

	static Object object(UIMapContainer map, String key) {
		return map.getMapConnector().getMapObjects().get(key);
	}

	/** Whether the object under the key is on the provider's map (for osmdroid maps: among the view's overlays). */
	static boolean drawn(UIMapContainer map, String key) {
		UIMapObject o = (UIMapObject) object(map, key);
		View view = map.getMapConnector().getMapView();
		if (o == null || o.mapObject == null) {
			return false;
		}
		Object shown = o.mapObject instanceof UIMapTileTrack ? ((UIMapTileTrack) o.mapObject).fillPolyline
				: o.mapObject instanceof UIMapTilePlacemark ? ((UIMapTilePlacemark) o.mapObject).marker : o.mapObject;
		return !(view instanceof MapView) || ((MapView) view).getOverlays().contains(shown);
	}

	/** The map's course: the Google camera's bearing, or the turn of an osmdroid map. */
	static float bearing(UIMapContainer map) {
		View view = map.getMapConnector().getMapView();
		if (view instanceof MapView) {
			return (360 - ((MapView) view).getMapOrientation()) % 360;
		}
		try {
			java.lang.reflect.Field field = map.getMapConnector().getClass().getDeclaredField("_map");
			field.setAccessible(true);
			return ((unnamed.MapDelegate) field.get(map.getMapConnector())).getCameraPosition().e;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The region the map shows. */
	static PositionRecord region(UIMapContainer map) {
		return map.getMapConnector().getDisplayRegion();
	}

	/** Whether the map shows the point (the region's detail holds half the spans). */
	static boolean shows(UIMapContainer map, double lat, double lon) {
		PositionRecord r = region(map);
		return Math.abs(lat - r.position.latitude) <= r.detail.x + 1e-6 && Math.abs(lon - r.position.longitude) <= r.detail.y + 1e-6;
	}

	/** Whether the map shows the box and is no more than 8 times its size across. */
	static boolean fits(UIMapContainer map, double south, double west, double north, double east) {
		PositionRecord r = region(map);
		return shows(map, south, west) && shows(map, north, east)
				&& Math.min(2 * r.detail.x / (north - south), 2 * r.detail.y / (east - west)) < 8;
	}

	/** A finger held on the map (at fractions of its size) until it counts as a long press. */
	static void longPress(UIMapContainer map, float fx, float fy) {
		float x = map.getWidth() * fx, y = map.getHeight() * fy;
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		map.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		AppDriver.waitUntil(() -> false, 50);
	}

	/** A tap at a point of the view. */
	static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
