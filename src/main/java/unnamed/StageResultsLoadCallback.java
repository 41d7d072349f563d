/*
 * Fills the stage results list once a stage has loaded. It creates a new StageResultsAdapter on
 * the fragment, adds the stage's tracks in reverse order, attaches the adapter to the list and
 * hides the navigator.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StageResultsPage.StageResultsPageFragment;
import com.EVLARIX.HUDWAY.R;

import java.util.List;

public final class StageResultsLoadCallback implements TrackCallback {
    final StageResultsPageFragment fragment;

    public StageResultsLoadCallback(StageResultsPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTrack(Stage stage) {
        List tracks = stage.tracks;
        StageResultsPageFragment.setResultsAdapter(this.fragment, new StageResultsAdapter(fragment.getActivity(), R.layout.stage_results_row));

        // newest results first
        for(int i = tracks.size() - 1; i >= 0; --i) {
            // Example: tracks [A, B, C] are added as C, B, A.
            StageResultsPageFragment.getResultsAdapter(this.fragment).add(tracks.get(i));
        }

        StageResultsPageFragment.getResultsList(this.fragment).setAdapter(StageResultsPageFragment.getResultsAdapter(this.fragment));
        this.fragment.getNavigator().hide();
    }
}
