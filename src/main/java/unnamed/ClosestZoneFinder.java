package unnamed;

import java.util.List;

/**
 * Finds the zone centroid nearest to the provider's current point.
 */
final class ClosestZoneFinder {

	ZoneProvider2 provider;

	/**
	 * The nearest of the provider's zone centroids; null when there is no point or no zone.
	 */
	LocationPoint findClosestLocation() {
		LocationPoint point = provider.getPoint();
		List zones = provider.getZones();
		if (point == null || zones == null) {
			return null;
		}
		LocationPoint closest = null;
		double closestDistance = Double.MAX_VALUE;
		for (Object item : zones) {
			double[] centroid = (double[]) item;
			double distance = GeoMath.distance(point.latitude, point.longitude, centroid[0], centroid[1]);
			if (distance < closestDistance) {
				closestDistance = distance;
				closest = new LocationPoint();
				closest.latitude = centroid[0];
				closest.longitude = centroid[1];
			}
		}
		return closest;
	}

	static void logZoneLocation(Zone zone, double distance, LocationPoint closestPoint, LocationPoint location) {
		Analytics.setAttribute("zone", zone.toString());
		Analytics.setAttribute("zone_distance", Double.toString(distance));
		PlacedLog.debug("ZoneAnalyzer", "zone ", zone, " at ", distance, "m from ", closestPoint, ", location ", location);
	}
}
