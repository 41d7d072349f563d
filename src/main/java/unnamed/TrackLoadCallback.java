/*
 * Starts the share load chain: after the first record loads, it refreshes the share icons, then
 * loads another share record from the database and continues with NestedTrackLoadCallback and then
 * DeepTrackLoadCallback.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class TrackLoadCallback implements DoneCallback {
    final TrackPageFragment trackFragment;

    public TrackLoadCallback(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onDone() {
        TrackPageFragment.refreshShareIcons(this.trackFragment);
        SocialActionDao.getInstance().loadFromDatabase(TrackPageFragment.getTwitterShare(this.trackFragment), new NestedTrackLoadCallback(this));
    }
}
