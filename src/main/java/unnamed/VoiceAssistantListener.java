/*
 * Progress listener that reacts to only two exact progress values. At 0.3 it updates the info
 * view's out-of-way display, and it speaks the recalculate-route phrase once when a recalculation
 * is pending, voice mode is on and nothing is loading. At 0.5 it shows the stopped state. Every
 * other value is ignored.
 */
package unnamed;

import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelHUDInfoView;
import com.EVLARIX.HUDWAY.R;

public final class VoiceAssistantListener implements ProcessProgressListener {
    final TravelHUDInfoView infoView;

    public VoiceAssistantListener(TravelHUDInfoView travelHUDInfoView) {
        this.infoView = travelHUDInfoView;
    }

    @Override
    public final void onProgress(BaseProcess baseProcess, float f) {
        // The float comparison is exact, so only a value equal to 0.3f matches; a computed value
        // that is merely close to 0.3 falls through.
        if (f == 0.3f) {
            TravelHUDInfoView.updateOutOfWay(this.infoView);
            if (TravelHUDInfoView.isPending(this.infoView)) {
                if (SettingsManager.getInstance().getBoolean("SettingsRouteVoiceAssistantModeEnabledKey") && !TravelHUDInfoView.isLoading(this.infoView)) {
                    VoiceAssistant voiceAssistant = TravelHUDInfoView.getVoiceAssistant(this.infoView);
                    String phrase = this.infoView.getContext().getString(R.string.TravelController_recalculate_route_description_android);
                    Log.d("VoiceAssistant", "sayPhrase: " + phrase);
                    voiceAssistant.tts.speak(phrase, 1, null);
                    // Clearing pending stops the phrase from repeating until
                    // RouteStateResetListener sets the flag again.
                    TravelHUDInfoView.setPending(this.infoView, false);
                    return;
                }
                return;
            }
            return;
        }
        if (f == 0.5f) {
            TravelHUDInfoView.showStoppedState(this.infoView);
        }
    }
}
