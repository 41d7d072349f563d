/*
 * Maps the slider onto discrete perspective levels by integer division by 20, so positions 0 to 19
 * give level 0, 20 to 39 level 1, and so on. Moving the thumb applies the level to the console
 * view live; releasing it saves the level in settings.
 */
package unnamed;

import android.util.Log;
import android.widget.SeekBar;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.HUDConsoleView;

public final class PerspectiveSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final HUDConsoleView consoleView;

    public PerspectiveSeekBarListener(HUDConsoleView consoleView) {
        this.consoleView = consoleView;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("Action", "stop tracking action");
        // The level is saved, not the raw position: progress 59 stores 2.
        SettingsManager.getInstance().setInt("SettingsRoutePerspectiveLevelKey", seekBar.getProgress() / 20);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Log.d("Action", "start tracking action");
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("Action", "progress change action");
        HUDConsoleView.setPerspectiveLevel(this.consoleView, progress / 20);
    }
}
