// Stand-in for Google Play services client code (not served): app-side callback of a ready map.
package unnamed;

/**
 * Told when a map is ready.
 */
public interface MapReadyCallback {

	void onMapReady(MapDelegate map);
}
