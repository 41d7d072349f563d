/*
 * Click handler for the add-stage control that passes the fragment and the clicked view on to the
 * static onAddStageClicked.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;

public final class StagesPageClickListener implements View.OnClickListener {
    final StagesPageFragment fragment;

    public StagesPageClickListener(StagesPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view){
        StagesPageFragment.onAddStageClicked(this.fragment, view);
    }
}
