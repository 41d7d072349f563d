package unnamed;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Distances, averages and medians over the agent's location points. Distances are in meters,
 * speeds in meters per second.
 */
final class GeoMath {

	private static final double EARTH_RADIUS = 6371000.0D;

	private GeoMath() {
	}

	/** Great-circle (haversine) distance. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static double distance(LocationPoint from, LocationPoint to) {
		return distance(from.latitude, from.longitude, to.latitude, to.longitude);
	}

	/** Distance on the WGS84 ellipsoid, as the platform measures it. */
	static double distanceBetween(LocationPoint from, LocationPoint to) {
		float[] results = new float[1];
		Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
		return results[0];
	}

	/**
	 * The mean position of the last window points (all of them for a window of 0 or less); null
	 * for no points.
	 */
	static LocationPoint averageLocation(List points, int window) {
		if (points == null || points.isEmpty()) {
			return null;
		}
		int from = window > 0 ? Math.max(0, points.size() - window) : 0;
		double lat = 0.0D;
		double lng = 0.0D;
		for (int i = from; i < points.size(); i++) {
			LocationPoint point = (LocationPoint) points.get(i);
			lat += point.latitude;
			lng += point.longitude;
		}
		int count = points.size() - from;
		LocationPoint average = new LocationPoint();
		average.latitude = lat / count;
		average.longitude = lng / count;
		return average;
	}

	/** The median latitude and median longitude; null for no points. */
	static LocationPoint medianLocation(List points) {
		if (points == null || points.isEmpty()) {
			return null;
		}
		List<Double> lats = new ArrayList<Double>();
		List<Double> lngs = new ArrayList<Double>();
		for (Object item : points) {
			LocationPoint point = (LocationPoint) item;
			lats.add(point.latitude);
			lngs.add(point.longitude);
		}
		LocationPoint median = new LocationPoint();
		median.latitude = median(lats);
		median.longitude = median(lngs);
		return median;
	}

	/** How far the wifi fixes moved: from the first to the last. */
	static double wifiDisplacement(List points) {
		if (points == null || points.size() < 2) {
			return 0.0D;
		}
		return distance((LocationPoint) points.get(0), (LocationPoint) points.get(points.size() - 1));
	}

	static float medianSpeed(List points) {
		List<Double> speeds = speeds(points);
		return speeds.isEmpty() ? 0.0F : (float) median(speeds);
	}

	static float averageSpeed(List points) {
		List<Double> speeds = speeds(points);
		return speeds.isEmpty() ? 0.0F : (float) mean(speeds);
	}

	/** Mean accuracy of the points that have one; 0 when none has. */
	static double averageAccuracy(List points) {
		List<Double> accuracies = new ArrayList<Double>();
		if (points != null) {
			for (Object item : points) {
				LocationPoint point = (LocationPoint) item;
				if (point.accuracy != null) {
					accuracies.add(point.accuracy.doubleValue());
				}
			}
		}
		return accuracies.isEmpty() ? 0.0D : mean(accuracies);
	}

	private static List<Double> speeds(List points) {
		List<Double> speeds = new ArrayList<Double>();
		if (points != null) {
			for (Object item : points) {
				LocationPoint point = (LocationPoint) item;
				if (point.speed != null) {
					speeds.add(point.speed.doubleValue());
				}
			}
		}
		return speeds;
	}

	private static double mean(List<Double> values) {
		double sum = 0.0D;
		for (double value : values) {
			sum += value;
		}
		return sum / values.size();
	}

	private static double median(List<Double> values) {
		List<Double> sorted = new ArrayList<Double>(values);
		Collections.sort(sorted);
		int middle = sorted.size() / 2;
		if (sorted.size() % 2 == 1) {
			return sorted.get(middle);
		}
		return (sorted.get(middle - 1) + sorted.get(middle)) / 2;
	}
}
