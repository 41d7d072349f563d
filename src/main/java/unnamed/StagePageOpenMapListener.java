/*
 * Click handler that logs the open-map action and delegates to the fragment's static openMap,
 * which does the actual work.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

public final class StagePageOpenMapListener implements View.OnClickListener {
    final StagePageFragment fragment;

    public StagePageOpenMapListener(StagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Log.i("Action", "open map action");
        StagePageFragment.openMap(this.fragment);
    }
}
