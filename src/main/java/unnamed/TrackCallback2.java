/*
 * Receives a loaded track; the shown loaders call it on the main thread and pass null when no row
 * matched.
 */
package unnamed;

public interface TrackCallback2 {
	public void onTrackLoaded(Track2 track);
}
