package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Timer runs tasks on its own thread, so work is posted to the main looper for UI calls.
 */
public abstract class MainThreadTimerTask extends TimerTask {
    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new MainThreadRunnable(this));
    }

    public abstract void runOnMainThread();
}
