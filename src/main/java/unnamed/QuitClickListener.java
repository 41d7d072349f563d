/*
 * Turns a click into the console view delegate's quit action; TravelHudFragment registers itself
 * as that delegate and answers by refreshing its host's panel.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.HUDConsoleView;

public final class QuitClickListener implements View.OnClickListener {
    final HUDConsoleView consoleView;

    public QuitClickListener(HUDConsoleView consoleView) {
        this.consoleView = consoleView;
    }

    @Override
    public final void onClick(View view) {
        HUDConsoleView.getDelegate(this.consoleView).onQuitAction();
    }
}
