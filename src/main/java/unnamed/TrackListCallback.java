package unnamed;

import java.util.List;

/**
 * Called when tracks are loaded.
 */
public interface TrackListCallback {
    /**
     * Receives an empty list when no stages are stored.
     */
    public void onTracks(List<Stage> tracks);
}
