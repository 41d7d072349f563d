/*
 * Final link of a three-step share load chain: once the last share record has loaded, it refreshes
 * the track page's share icons again, reaching the fragment through outerNested.outerLoad.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

final class DeepTrackLoadCallback implements DoneCallback {
    final NestedTrackLoadCallback outerNested;

    DeepTrackLoadCallback(final NestedTrackLoadCallback outerNested) {
        this.outerNested = outerNested;
    }

    @Override
    public final void onDone() {
        TrackPageFragment.refreshShareIcons(this.outerNested.outerLoad.trackFragment);
    }
}
