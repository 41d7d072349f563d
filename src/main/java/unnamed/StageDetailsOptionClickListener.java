/*
 * Handles a pick in the surface option dialog: the chosen index goes into the stage's surface
 * property, the surface row text is refreshed, the stage is saved and the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class StageDetailsOptionClickListener implements DialogInterface.OnClickListener {
	final StageDetailsPageFragment fragment;
	final int index;

	public StageDetailsOptionClickListener(StageDetailsPageFragment fragment, int index) {
		super();
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.i("Action", "item click");
		((StageProperty)StageDetailsPageFragment.getStage(this.fragment).properties.getProperty(5)).setInt(which);
		// The row text is read from the adapter's surface source after the property write, so the
		// new text is taken once the value has changed.
		StageDetailsPageFragment.getDetailsAdapter(this.fragment).setItemDescription(this.index, StageDetailsPageFragment.getDetailsAdapter(this.fragment).stageSurfaceSource.getText());
		// The completion callback does nothing, so the dialog closes without waiting for the save
		// to finish.
		StageManager.getInstance().saveStageAsync(StageDetailsPageFragment.getStage(this.fragment), new StageDetailsCompletionCallback(this));
		dialog.dismiss();
	}
}
