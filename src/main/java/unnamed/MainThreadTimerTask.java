package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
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

    /**
     * Runs this task once after the delay on a timer of its own, which is cancelled after the
     * run so that its thread ends.
     */
    public final void scheduleOnce(long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    MainThreadTimerTask.this.run();
                } finally {
                    timer.cancel();
                }
            }
        }, delay);
    }
}
