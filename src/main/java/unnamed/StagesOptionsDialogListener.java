/*
 * Handles a choice in the stages options dialog by comparing the chosen title, ignoring case, with
 * localized button titles. The quick-start title opens the track recorder and the create-route
 * title opens routing, each after the dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class StagesOptionsDialogListener implements DialogInterface.OnClickListener {
    final StagesPageFragment fragment;
    final String[] titles;

    public StagesOptionsDialogListener(StagesPageFragment fragment, String[] titles){
        this.fragment = fragment;
        this.titles = titles;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which){
        // which indexes titles, so the array must match the order of the items shown; a title that
        // matches neither leaves the dialog open.
        if(this.titles[which].equalsIgnoreCase(this.fragment.getString(R.string.StagesController_quick_start_button_title))) {
            dialogInterface.dismiss();
            StagesPageFragment.openTrackRecorder(this.fragment);
        } else if(this.titles[which].equalsIgnoreCase(this.fragment.getString(R.string.RoutingController_create_route_button))) {
            dialogInterface.dismiss();
            StagesPageFragment.openRouting(this.fragment);
        }
    }
}
