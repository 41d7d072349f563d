/*
 * Forwards each click to HUDConsoleView.toggleLines with the console view given at construction
 * and the clicked view; it holds no other state.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.HUDConsoleView;

public final class ConsoleSixthClickListener implements View.OnClickListener {
    final HUDConsoleView consoleView;

    public ConsoleSixthClickListener(HUDConsoleView consoleView) {
        this.consoleView = consoleView;
    }

    @Override
    public final void onClick(View view) {
        HUDConsoleView.toggleLines(this.consoleView, view);
    }
}
