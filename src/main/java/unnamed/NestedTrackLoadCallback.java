/*
 * Second link of the share load chain: it refreshes the share icons after the first record has
 * loaded, then loads another share record and hands on to DeepTrackLoadCallback.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

final class NestedTrackLoadCallback implements DoneCallback {
    final TrackLoadCallback outerLoad;

    NestedTrackLoadCallback(final TrackLoadCallback outerLoad) {
        this.outerLoad = outerLoad;
    }

    @Override
    public final void onDone() {
        TrackPageFragment.refreshShareIcons(this.outerLoad.trackFragment);
        SocialActionDao.getInstance().loadFromDatabase(TrackPageFragment.getVkShare(this.outerLoad.trackFragment), new DeepTrackLoadCallback(this));
    }
}
