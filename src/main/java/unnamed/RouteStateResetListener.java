/*
 * Runs when a process finishes, with or without an error. It clears the info view's task, marks
 * the view pending and turns loading off. Pending is the flag VoiceAssistantListener checks before
 * it speaks the recalculation phrase.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelHUDInfoView;

public final class RouteStateResetListener implements ProcessFinishListener {
    final TravelHUDInfoView infoView;

    public RouteStateResetListener(TravelHUDInfoView travelHUDInfoView) {
        this.infoView = travelHUDInfoView;
    }

    @Override
    public final void onFinished(BaseProcess baseProcess, ServiceError requestError) {
        TravelHUDInfoView.clearTask(this.infoView, null);
        TravelHUDInfoView.setPending(this.infoView, true);
        TravelHUDInfoView.setLoading(this.infoView, false);
    }
}
