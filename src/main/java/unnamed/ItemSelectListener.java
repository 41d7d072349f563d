/*
 * List dialog handler for choosing a vehicle type: the chosen index updates the page's result info
 * and its label, and, when a track is loaded, it is also written to track property 7 and saved.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class ItemSelectListener implements DialogInterface.OnClickListener {
    final TrackPageFragment trackFragment;

    ItemSelectListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    /**
     * The label text is read from the vehicle type helper after the index has been stored. Without
     * a track, the choice only changes the page and is not saved; the dialog is dismissed in both
     * cases.
     */
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int selectedIndex) {
        Log.i("Action", "item click");
        TrackPageFragment.getResultInfo(this.trackFragment).setInt(selectedIndex);
        TrackPageFragment.getVehicleTypeText(this.trackFragment).setText(TrackPageFragment.getVehicleTypeHelper(this.trackFragment).getText());
        if (TrackPageFragment.getTrack(this.trackFragment) != null) {
            ((TrackProperty) TrackPageFragment.getTrack(this.trackFragment).properties.getProperty(7)).setInt(selectedIndex);
            TrackManager.getInstance().updateTrackAsync(TrackPageFragment.getTrack(this.trackFragment), new ItemSelectSaveCallback(this));
        }
        dialogInterface.dismiss();
    }
}
