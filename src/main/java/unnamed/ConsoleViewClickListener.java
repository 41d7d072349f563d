/*
 * Forwards each click to HUDConsoleView.toggleHudMode with the console view given at construction
 * and the clicked view; it holds no other state.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.HUDConsoleView;

public final class ConsoleViewClickListener implements View.OnClickListener {
    final HUDConsoleView consoleView;

    public ConsoleViewClickListener(HUDConsoleView consoleView) {
        this.consoleView = consoleView;
    }

    @Override
    public final void onClick(View view) {
        HUDConsoleView.toggleHudMode(this.consoleView, view);
    }
}
