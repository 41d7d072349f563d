/*
 * Applies the brightness slider to the window when the user lets go: it saves the slider's raw
 * position in settings, then sets the activity window's screen brightness from it. Starting a drag
 * and moving the thumb only log, so brightness changes on release, not while dragging.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.HUDConsoleView;

public final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final HUDConsoleView consoleView;

    public BrightnessSeekBarListener(HUDConsoleView consoleView) {
        this.consoleView = consoleView;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("Action", "stop tracking action");
        // The raw position is what gets saved; the floor of 3 below applies only to the window.
        SettingsManager.getInstance().setInt("SettingsRouteBrightnesLevelKey", seekBar.getProgress());
        int progress = seekBar.getProgress();
        // never let the screen go fully dark
        int level = progress < 3 ? 3 : progress;
        // The console view's context is cast to Activity, so it must be one.
        WindowManager.LayoutParams layoutParams = ((Activity) this.consoleView.getContext()).getWindow().getAttributes();
        // Progress is read as a percentage: progress 1 is raised to 3 and sets 0.03, progress 80
        // sets 0.8.
        layoutParams.screenBrightness = level / 100.0f;
        ((Activity) this.consoleView.getContext()).getWindow().setAttributes(layoutParams);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Log.d("Action", "start tracking action");
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("Action", "change tracking action");
    }
}
