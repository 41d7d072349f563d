// Stand-in for Google Play services client code (not served): app-side callback of a ready panorama.
package unnamed;

/**
 * Told when a Street View panorama is ready.
 */
public interface StreetViewReadyCallback {

	void onStreetViewPanoramaReady(StreetViewPanoramaWrapper panorama);
}
