/*
 * Replaces the stages list contents with newly loaded tracks. The adapter is cleared, the
 * navigator is told to hide after a delay of 500L, and the new items are added.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;

import java.util.List;

public final class StagesLoadCallback implements TrackListCallback {
    final StagesPageFragment fragment;

    public StagesLoadCallback(StagesPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTracks(final List tracks){
        // Clearing first keeps a reload from adding rows on top of the old ones.
        StagesPageFragment.getStagesAdapter(this.fragment).clear();
        this.fragment.getNavigator().hideAfter(500L);
        StagesPageFragment.getStagesAdapter(this.fragment).addAll(tracks);
    }

}
