/*
 * Opens the travel screen for the current stage on click: it hides the navigator, puts the stage's
 * id into a Bundle under stage_id and passes it with TravelPageActivity to appEvents.open.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

public final class StartTravelClickListener implements View.OnClickListener {
	final StagePageFragment fragment;

	public StartTravelClickListener(StagePageFragment stagepagefragment) {
		fragment = stagepagefragment;
	}

	@Override
	public final void onClick(View view) {
		StagePageFragment stagepagefragment = fragment;
		Log.i("Action", "start action");
		stagepagefragment.getNavigator().hide();
		Bundle bundle = new Bundle();
		// Only the id travels in the bundle, under the key stage_id, which the reader of this
		// bundle must use.
		bundle.putInt("stage_id", stagepagefragment.stage.stageId);
		HUDWAYApp.appEvents.open(bundle, TravelPageActivity.class);
	}
}
