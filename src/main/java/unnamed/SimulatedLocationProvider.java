/*
 * Feeds simulated locations into the Locator base class, either by replaying a fixed list of route
 * points or by stepping from the current location along bearing2 by distance. A Timer posts
 * message 0 every period milliseconds to a main-looper handler, which calls emit, so emitted
 * points are produced on the main thread. skipToNext, restart and setSpeed force one route point
 * by setting useRoute only for that call, then restart the timer at basePeriod. Timer ticks use
 * whatever useRoute and distance hold at that moment.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public final class SimulatedLocationProvider extends Locator {

	public boolean passThrough;
	public boolean useRoute;
	private float speedOverride;
	
	private ArrayList route;
	public int routeLength;
	public int routeIndex;
	public float distance;
	private Timer timer;
	private float altitude2;
	private float accuracy2;
	private float speed2;
	public float bearing2;
	public int period, basePeriod;
	public int stepCount;
	
	/**
	 * Static, so the fallback bearing is shared across all instances and overwritten by every
	 * bearingBetween call that does not throw.
	 */
	private static double lastBearing = 0.0;
	
	@SuppressLint("HandlerLeak")
	Handler handler;
	
	/**
	 * Replays the given route; play and step use basePeriod (ms), rewind uses stepCount.
	 */
	public SimulatedLocationProvider(Context ctx, SettingsManager settings, List<Location> locations, int period) {
	    super(ctx, settings);
	    // Copies the list so later changes to the caller's list do not alter the route;
	    // routeLength is fixed at this size.
	    route = new ArrayList(locations);
	    routeLength = route.size();
	    basePeriod = period;
	    this.period = period;
	    stepCount = period;
	    // The timer thread sends message 0; each one emits the next location on the main thread.
	    handler = new Handler(Looper.getMainLooper()) {
	        @Override
	        public void handleMessage(Message msg) {
	            emit();
	        }
	    };
	}
	
	public final void skipToNext() {
		useRoute = true;
		emit();
		useRoute = false;
		period = basePeriod;
		schedule();
	}

	/**
	 * Same as skipToNext, but rewinds to the first route point.
	 */
	public final void restart() {
		useRoute = true;
		// Resetting routeIndex before emit makes the forced point the first route point, and emit
		// then advances the index to 1.
		routeIndex = 0;
		emit();
		useRoute = false;
		period = basePeriod;
		schedule();
	}
	
	
	public final void setSpeed(float speedMeters) {
		speedOverride = speedMeters;
		if (!useRoute) {
			// Steps the index back one so the point just emitted is sent again with the new speed;
			// at index 0 it stays 0. For routeIndex 5, point 4 is re-emitted and the index returns
			// to 5.
			if (routeIndex -1 >= 0 && routeIndex -1 < route.size())
				routeIndex = routeIndex -1;
			useRoute = true;
			emit();
			useRoute = false;
			period = basePeriod;
			schedule();
		}
	}
	
	public void schedule() {
		// Cancelling the old timer keeps at most one timer ticking for this provider.
		if (timer != null) timer.cancel();
		timer = new Timer();
		RouteTimerTask task = new RouteTimerTask(this);
		// Delay 0 makes the first tick fire at once, so a forced emit is quickly followed by
		// another point; period must be positive or Timer rejects it.
		timer.scheduleAtFixedRate(task, 0, period);
	}
	
	private Location routeLocation(int idx) {
		// Indexes past the end wrap to the first point, so the bearing from the last point is
		// taken toward the first.
		int i = idx >= routeLength ? 0 : idx;
		return (Location) route.get(i);
	}
	
	private Location nextRouteLocation() {
		Location l;
		try {
			// An empty route makes routeLocation throw; the outer catch then returns null and emit
			// installs nothing.
			int index = routeIndex >= routeLength ? 0 : routeIndex;
			Location loc = routeLocation(index);
			l = new Location("");
			if (loc.hasAccuracy()) l.setAccuracy(loc.getAccuracy());
			if (loc.hasAltitude()) l.setAltitude(loc.getAltitude());
			if (loc.hasBearing()) l.setBearing(loc.getBearing());
			l.setLatitude(loc.getLatitude());
			l.setLongitude(loc.getLongitude());
			l.setProvider(loc.getProvider());
			if (loc.hasSpeed()) l.setSpeed(loc.getSpeed());
			l.setTime(loc.getTime());
			// Advances past the emitted point: with routeLength 3 and index 2, point 2 is sent and
			// routeIndex becomes 3, which the next call wraps to 0.
			routeIndex = ++index;
			if (speedOverride > 0.0f)
				l.setSpeed(speedOverride);
			// The recorded time is replaced by the current time, so replayed points carry a fresh
			// timestamp.
			l.setTime(new Date().getTime());
			try {
				// Bearing points from the emitted point toward the next one.
				double b = bearingBetween(loc, routeLocation(routeIndex));
			    if (!Double.isNaN(b)) {
		            l.setBearing((float)b);
			        if (b == 0) l.setBearing((float)lastBearing);
			    } else {
			        l.setBearing((float)lastBearing);
			    }
			} catch (Exception ex) {	
			}
			if (l.getBearing() == 0)
				l.setBearing((float)lastBearing);
		} catch (Exception ex) {
			l = null;
		}
		return l;
	}
	
	private void emit() {
		Location l = null;
		if (useRoute) {
			l = nextRouteLocation();
		} else if (distance > 0f) {
			double lat = super.currentLocation.getLatitude();
			double lon = super.currentLocation.getLongitude();
			// Adds distance straight to the degree values: cos(bearing2) moves latitude and
			// sin(bearing2) moves longitude, so bearing2 = 90 adds the whole distance to
			// longitude.
			double nlat = distance * Math.cos(bearing2 * Math.PI / 180);
			double nlon = distance * Math.sin(bearing2 * Math.PI / 180);
			l = new Location("");
			l.setLatitude(nlat + lat);
			l.setLongitude(nlon + lon);
			l.setAltitude(altitude2);
			l.setAccuracy(accuracy2);
			if (bearing2 == 0) l.setBearing((float)lastBearing);
			else l.setBearing(bearing2);
			l.setSpeed(speed2);
			l.setTime(System.currentTimeMillis());
			// speed2 is derived after the point is built, so it becomes the speed of the next
			// emitted point. With period 1000 the divisor is 1, and the speed equals the value
			// GeoUtils.distanceMeters returns.
			speed2 = (float)(GeoUtils.distanceMeters(l, super.currentLocation) / (period / 1000.0));
		}
		if (l != null)
			super.installLocation(l);
	}
	
	private static double bearingBetween(Location l1, Location l2) {
	    double b = 0;
	    try {
	        double taskUniDeltaLat = (l2.getLatitude()-l1.getLatitude());
	        double taskUniDeltaLong = (l2.getLongitude()-l1.getLongitude());
	        
	        // x and y scale the longitude and latitude differences by constants, with longitude
	        // shrunk by cos(latitude), so atan of their ratio gives an angle measured clockwise
	        // from north.
	        double x = 111300*Math.cos(Math.abs(l1.getLatitude()*Math.PI/180))*Math.abs(taskUniDeltaLong);
	        double y = 111200.19753889975*Math.abs(taskUniDeltaLat);
	        
	        // Each branch covers one quadrant: north-east gives 0 to 90, south-east 90 to 180,
	        // south-west 180 to 270, north-west 270 to 360. For a point due east, x/y is infinite
	        // and atan yields 90.
	        if(taskUniDeltaLat >= 0 && taskUniDeltaLong >= 0)
	            b = Math.atan(x/y)*180.0/Math.PI;
	        else if(taskUniDeltaLat < 0 && taskUniDeltaLong > 0)
	            b = 90+Math.atan(y/x)*180.0/Math.PI;
	        else if(taskUniDeltaLat < 0 && taskUniDeltaLong < 0)
	            b = 180+Math.atan(x/y)*180.0/Math.PI;
	        else if(taskUniDeltaLat > 0 && taskUniDeltaLong < 0)
	            b = 270+Math.atan(y/x)*180.0/Math.PI;
	        lastBearing = b;
	    } catch (Exception ex) {
	        b = lastBearing;
	    }
	    return b;
	}
	
	@Override
	protected final void installLocation(Location location) {
		// Locations reaching this override, as opposed to emit's direct base call, are forwarded
		// only while passThrough is true.
		if (passThrough)
			super.installLocation(location);
	}
}
