/*
 * Click handler that shows the HUD in place of the map inside TravelPageActivity's R.id.fragment
 * container. It does nothing unless the map fragment is attached to an activity. It stores the
 * "hud"-tagged fragment, found or newly created, in the activity's hudFragment field and replaces
 * the container content with it under the same tag. It then sets hudShown so the activity knows
 * the HUD is on screen.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;
import com.EVLARIX.HUDWAY.R;

final class HudFragmentOpenListener implements View.OnClickListener {
    final TravelMapFragment fragment;

    HudFragmentOpenListener(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.getActivity() != null) {
            TravelPageActivity travelPageActivity = (TravelPageActivity) this.fragment.getActivity();
            if (travelPageActivity != null) {
                FragmentManager fragmentManager = travelPageActivity.getFragmentManager();
                // Reuses the "hud" fragment if the manager still has one. Only a newly created
                // fragment needs bindDependencies.
                travelPageActivity.hudFragment = (TravelHudFragment) fragmentManager.findFragmentByTag("hud");
                if (travelPageActivity.hudFragment == null) {
                    travelPageActivity.hudFragment = new TravelHudFragment();
                    travelPageActivity.hudFragment.bindDependencies(TravelPageActivity.navigator, TravelPageActivity.tracker, travelPageActivity.voiceAssistant, travelPageActivity);
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, travelPageActivity.hudFragment, "hud");
                // commitAllowingStateLoss lets the swap go through even after the activity has
                // saved its state. If the activity is later restored from that state, the swap can
                // be lost.
                transaction.commitAllowingStateLoss();
                travelPageActivity.hudShown = true;
            }
        }
    }
}
