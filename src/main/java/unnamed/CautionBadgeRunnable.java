/*
 * Puts a TravelHUDInfoView into its caution display. It loads the caution_badge raw resource into
 * the caution image and makes the image visible (0 is View.VISIBLE). It sets the out-of-route
 * message and the return-to-route description, and switches the view to its completed state. It
 * then records 2 in lastState, a static field that every info view shares.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelHUDInfoView;
import com.EVLARIX.HUDWAY.R;

public final class CautionBadgeRunnable implements Runnable {
    final TravelHUDInfoView infoView;

    public CautionBadgeRunnable(TravelHUDInfoView travelHUDInfoView) {
        this.infoView = travelHUDInfoView;
    }

    @Override
    public final void run() {
        TravelHUDInfoView.getCautionImage(this.infoView).setImageDrawable(BadgeLoader.load(this.infoView.getContext().getResources(), R.raw.caution_badge).toDrawable(this.infoView.getContext()));
        TravelHUDInfoView.getCautionImage(this.infoView).setVisibility(0);
        TravelHUDInfoView.getMessageText(this.infoView).setText(R.string.TravelController_out_of_route_description);
        TravelHUDInfoView.getDescriptionText(this.infoView).setText(R.string.TravelController_return_to_route_description);
        TravelHUDInfoView.showCompletedState(this.infoView);
        TravelHUDInfoView.lastState = 2;
    }
}
