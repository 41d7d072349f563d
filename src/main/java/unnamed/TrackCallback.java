package unnamed;

/**
 * Called when track data is loaded.
 */
public interface TrackCallback {
    /**
     * A fetch that finds no stage passes null here.
     */
    public void onTrack(Stage track);
}
