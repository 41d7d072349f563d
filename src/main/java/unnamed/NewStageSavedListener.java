/*
 * Runs after a new stage is saved. It finishes the new-stage activity with its result, then
 * replaces the app's page stack with the stages list followed by the saved stage's page. That page
 * gets the stage id in its stage_id argument.
 */
package unnamed;

import android.os.Bundle;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;

public final class NewStageSavedListener implements DoneCallback {
  final NewStagePageActivity activity;

  public NewStageSavedListener(NewStagePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDone() {
    this.activity.finishWithResult();

    RouteList routeList = new RouteList();
    // Routes are added in order: first the stages list with no arguments, then the stage page.
    routeList.addRoute(null, StagesPageFragment.class);

    Bundle arguments = new Bundle();
    arguments.putInt("stage_id", NewStagePageActivity.getStage(this.activity).stageId);

    routeList.addRoute(arguments, StagePageFragment.class);
    HUDWAYApp.appEvents.setPages(routeList);
  }
}
