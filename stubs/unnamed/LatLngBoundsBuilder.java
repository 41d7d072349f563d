// Stand-in for Google Play services client code (not served): builds the smallest bounds holding the included points.
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Collects points; build() gives the smallest bounds that holds them all.
 */
public final class LatLngBoundsBuilder {

	private double south = Double.POSITIVE_INFINITY;
	private double north = Double.NEGATIVE_INFINITY;
	private double west = Double.NaN;
	private double east = Double.NaN;

	public LatLngBoundsBuilder include(LatLng point) {
		south = Math.min(south, point.b);
		north = Math.max(north, point.b);
		double lng = point.c;
		if (Double.isNaN(west)) {
			west = lng;
			east = lng;
		} else if (!containsLongitude(lng)) {
			// widen on the side that adds less
			if (((west - lng) + 360.0) % 360.0 < ((lng - east) + 360.0) % 360.0) {
				west = lng;
			} else {
				east = lng;
			}
		}
		return this;
	}

	private boolean containsLongitude(double lng) {
		return west <= east ? (west <= lng && lng <= east) : (west <= lng || lng <= east);
	}

	public LatLngBounds build() {
		if (Double.isNaN(west)) {
			throw new IllegalStateException("no included points");
		}
		return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
	}
}
