/*
 * Track callback that stores the delivered Stage on the track page through setTrackLoader, then
 * asks the navigator to hide after a delay of 1000.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class TrackUpdateCallback implements TrackCallback {
    final TrackPageFragment trackFragment;

    public TrackUpdateCallback(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onTrack(final Stage trackLoader) {
        TrackPageFragment.setTrackLoader(this.trackFragment, trackLoader);
        this.trackFragment.getNavigator().hideAfter(1000L);
    }
}
