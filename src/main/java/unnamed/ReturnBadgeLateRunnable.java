/*
 * Puts a TravelHUDInfoView into its return display. It loads the return_badge raw resource into
 * the caution image and sets the out-of-route and return-to-route texts. It starts the view's
 * animation and records 4 in the shared static lastState. The image's visibility is left as it is.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelHUDInfoView;
import com.EVLARIX.HUDWAY.R;

public final class ReturnBadgeLateRunnable implements Runnable {
    final TravelHUDInfoView infoView;

    public ReturnBadgeLateRunnable(TravelHUDInfoView travelHUDInfoView) {
        this.infoView = travelHUDInfoView;
    }

    @Override
    public final void run() {
        TravelHUDInfoView.getCautionImage(this.infoView).setImageDrawable(BadgeLoader.load(this.infoView.getContext().getResources(), R.raw.return_badge).toDrawable(this.infoView.getContext()));
        TravelHUDInfoView.getMessageText(this.infoView).setText(R.string.TravelController_out_of_route_description);
        TravelHUDInfoView.getDescriptionText(this.infoView).setText(R.string.TravelController_return_to_route_description);
        TravelHUDInfoView.startAnimation(this.infoView);
        TravelHUDInfoView.lastState = 4;
    }
}
