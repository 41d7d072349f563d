/*
 * Click handler that passes the clicked view on to the fragment's showOptionsAction.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

public final class StagePageOptionsListener implements View.OnClickListener {
    final StagePageFragment fragment;

    public StagePageOptionsListener(StagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        fragment.showOptionsAction(view);
    }
}
