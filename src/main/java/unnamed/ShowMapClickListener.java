/*
 * Turns a click into the console view delegate's show-map action; TravelHudFragment registers
 * itself as that delegate and answers by hiding its host's panel.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.HUDConsoleView;

public final class ShowMapClickListener implements View.OnClickListener {
    final HUDConsoleView consoleView;

    public ShowMapClickListener(HUDConsoleView consoleView) {
        this.consoleView = consoleView;
    }

    @Override
    public final void onClick(View view) {
        HUDConsoleView.getDelegate(this.consoleView).onShowMapAction();
    }
}
