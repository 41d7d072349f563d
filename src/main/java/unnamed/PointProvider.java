/*
 * Declares a single source of a LatLng2 point for implementers to supply.
 */
package unnamed;

public interface PointProvider {
    LatLng2 getPoint();
}
