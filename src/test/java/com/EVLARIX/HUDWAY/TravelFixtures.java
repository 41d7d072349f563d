package com.EVLARIX.HUDWAY;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.EVLARIX.HUDWAY.BLL.Navigation.TrackRecorderService;

import unnamed.GpsFix;
import unnamed.Stage;
import unnamed.StageManager;
import unnamed.StageProperty;
import unnamed.Track2;
import unnamed.TravelMapFragment;

/** A saved stage with an L-shaped route (600 m north, right turn, 400 m east) and a GPS fed through the location manager. */
final class TravelFixtures {

	static final double LAT0 = 55.75, LON0 = 37.60;
	static final double DLAT = 25 / 111195.0, DLON = 25 / (111195.0 * Math.cos(Math.toRadians(LAT0)));

	private TravelFixtures() {
	}

	/** The route's points, 25 m apart: 24 steps north, then 16 east. */
	static List<double[]> route() {
		List<double[]> out = new ArrayList<>();
		for (int i = 0; i <= 24; i++) {
			out.add(new double[] {LAT0 + i * DLAT, LON0});
		}
		for (int i = 1; i <= 16; i++) {
			out.add(new double[] {LAT0 + 24 * DLAT, LON0 + i * DLON});
		}
		return out;
	}

	/**
	 * Saves a stage with the route as its type 2 track, through StageManager, as the routing page does. It also drops
	 * the map view that an earlier test's travel page left in TravelMapFragment's static cache (a new JVM starts without it).
	 */
	static int saveStage(String name) throws ReflectiveOperationException {
		Field cached = TravelMapFragment.class.getDeclaredField("cachedView");
		cached.setAccessible(true);
		cached.set(null, null);
		Stage stage = new Stage();
		((StageProperty) stage.properties.getProperty(0)).value = name;
		Track2 track = new Track2();
		track.status = 2;
		long t = 0;
		for (double[] p : route()) {
			GpsFix fix = new GpsFix();
			fix.setLatitude(p[0]);
			fix.setLongitude(p[1]);
			fix.setTime(t += 1500);
			track.getPoints().add(fix);
		}
		stage.tracks.add(track);
		return StageManager.getInstance().saveStage(stage);
	}

	/** Android's part for the recording service: creates and starts the service the app asked for, or destroys it when asked to stop. */
	static void runServices() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		android.content.Intent start = shadowOf(app).getNextStartedService();
		if (start != null) {
			service = org.robolectric.Robolectric.buildService(TrackRecorderService.class, start).create().startCommand(0, 1);
		}
		if (shadowOf(app).getNextStoppedService() != null && service != null) {
			service.destroy();
			service = null;
		}
	}

	private static org.robolectric.android.controller.ServiceController<TrackRecorderService> service;

	/** Ends a recording service a test left running, as Android does when the app goes. */
	static void stopService() {
		if (service != null) {
			service.destroy();
			service = null;
		}
	}

	static ShadowLocationManagerRef gps() {
		return new ShadowLocationManagerRef();
	}

	/** The GPS device's stand-in. */
	static final class ShadowLocationManagerRef {
		final LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);

		ShadowLocationManagerRef() {
			shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		}

		/** One fix at the point, moving at the speed (m/s) on the bearing. */
		void fix(double lat, double lon, float speed, float bearing, float accuracy) {
			Location l = new Location(LocationManager.GPS_PROVIDER);
			l.setLatitude(lat);
			l.setLongitude(lon);
			l.setSpeed(speed);
			l.setBearing(bearing);
			l.setAccuracy(accuracy);
			l.setAltitude(150);
			l.setTime(System.currentTimeMillis());
			l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(lm).simulateLocation(l);
		}
	}
}
