/*
 * OK button of the rename dialog: it writes the typed text to the list row at the stored position,
 * hides the keyboard and, when a track is loaded, copies the text into track property 1 and saves
 * it.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class RenameListener implements DialogInterface.OnClickListener {
    final View inputView;
    final EditText nameInput;
    final TrackPageFragment trackFragment;
    /**
     * Adapter index captured when the dialog was built; the row is looked up again at click time,
     * so that index must still point at the intended row then.
     */
    final int position;

    public RenameListener(final TrackPageFragment trackFragment, final int position, final EditText nameInput, final View inputView) {
        this.trackFragment = trackFragment;
        this.position = position;
        this.nameInput = nameInput;
        this.inputView = inputView;
    }

    /**
     * notifyDataSetChanged follows the row edit so the list redraws with the new description.
     * Without a loaded track, the change stays in the adapter only and is not saved.
     */
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        Log.i("Action", "ok dialog action");
        final TrackResultAdapter resultAdapter = TrackPageFragment.getResultAdapter(this.trackFragment);
        final int position = this.position;
        final String string = this.nameInput.getText().toString();
        ((TrackRow) resultAdapter.getItem(position)).description = string;
        resultAdapter.notifyDataSetChanged();
        ((InputMethodManager) this.trackFragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.inputView.getWindowToken(), 0);
        if (TrackPageFragment.getTrack(this.trackFragment) != null) {
            ((TrackProperty) TrackPageFragment.getTrack(this.trackFragment).properties.getProperty(1)).value = this.nameInput.getText().toString();
            TrackManager.getInstance().updateTrackAsync(TrackPageFragment.getTrack(this.trackFragment), new RenameSaveCallback(this));
        }
    }
}
