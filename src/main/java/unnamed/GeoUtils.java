/*
 * Builds small value objects and Android Locations, and compares or measures Locations.
 * distanceMeters converts degrees to radians and takes the great-circle central angle with atan2.
 * It multiplies that angle by a fixed spherical radius, and a null argument gives 0.
 */
package unnamed;

import android.location.Location;

/** Set of geolocation related functions. */
public final class GeoUtils {
	public static Point2 makePoint(double x, double y) {
		Point2 p2 = new Point2();
		p2.x = x;
		p2.y = y;

		return  p2;
	}

	public static Vector2 makeVector(double dx, double dy){
		Vector2 v2 = new Vector2();
		v2.dx = dx;
		v2.dy = dy;

		return v2;
	}

	public static Location makeLocation(double latitude, double longitude){
		Location l = new Location("");
		l.setLatitude(latitude);
		l.setLongitude(longitude);

		return l;
	}

	/**
	 * Both must be non-null. Latitude, longitude and altitude are compared with exact double
	 * equality, so any rounding difference counts as a different place; accuracy, speed and time
	 * are ignored.
	 */
	public static boolean isSameLocation(Location location1, Location location2) {
		return (location1 != null && location2 != null &&
				location1.getLatitude() == location2.getLatitude()
				&& location1.getLongitude() == location2.getLongitude() &&
				location1.getAltitude() == location2.getAltitude());
	}

	public static double distanceMeters(Location fix1, Location fix2){
		double RADIUS_EARTH_METERS = 6372795;

		double result = 0;

		// If either fix is null the result is 0, the same value as for two identical points.
		if(fix1 != null && fix2 != null) {
			double latitude1 = Math.PI * fix1.getLatitude() /180d; // Широта 1-ой точки
			double latitude2 = Math.PI * fix2.getLatitude() /180d; // Широта 2-ой точки
			double longitude1 = Math.PI * fix1.getLongitude() /180d; 	// Долгота 1-ой точки
			double longitude2 = Math.PI * fix2.getLongitude() /180d;	// Долгота 2-ой точки

			// косинусы и синусы широт и разницы долгот
			double cl1 = Math.cos(latitude1);
			double cl2 = Math.cos(latitude2);
			double sl1 = Math.sin(latitude1);
			double sl2 = Math.sin(latitude2);
			double delta = longitude2 - longitude1;
			double cdelta = Math.cos(delta);
			double sdelta = Math.sin(delta);

			// вычисления длины большого круга
			double y = Math.sqrt(Math.pow(cl2 * sdelta, 2) + Math.pow(cl1 * sl2 - sl1 * cl2 * cdelta, 2));
			double x = sl1 * sl2 + cl1 * cl2 * cdelta;

			result = RADIUS_EARTH_METERS * Math.atan2(y, x);
		}

		return result;
	}
}
