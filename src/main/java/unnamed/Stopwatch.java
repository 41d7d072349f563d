package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Date;
import java.util.Observable;

/**
 * Counts elapsed time while running. Every 100 ms it refreshes value and currentDate (both the
 * elapsed time as a Date from the epoch, so recorded points count from the start), then notifies
 * "TimePropertyKey".
 */
public final class Stopwatch extends Observable {
	public static final String timePropertyKey = "TimePropertyKey";
	private static final long TICK_INTERVAL = 100;

	public Date value = new Date(0);
	public Date currentDate = value;

	private long accumulated;
	private long runStart;
	private boolean running;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			update();
			if (running) {
				handler.postDelayed(this, TICK_INTERVAL);
			}
		}
	};

	/**
	 * Stops the count and sets the elapsed time back to zero.
	 */
	public synchronized void reset() {
		stop();
		accumulated = 0;
		value = new Date(0);
		currentDate = value;
	}

	/**
	 * Starts counting on from the current elapsed time; does nothing while running.
	 */
	public synchronized void start() {
		if (running) {
			return;
		}
		running = true;
		runStart = SystemClock.elapsedRealtime();
		handler.postDelayed(tick, TICK_INTERVAL);
	}

	/**
	 * Continues a stopped count.
	 */
	public void resume() {
		start();
	}

	/**
	 * Keeps the elapsed time and stops counting.
	 */
	public synchronized void stop() {
		if (!running) {
			return;
		}
		accumulated += SystemClock.elapsedRealtime() - runStart;
		running = false;
		handler.removeCallbacks(tick);
		value = new Date(accumulated);
		currentDate = value;
	}

	private void update() {
		synchronized (this) {
			if (!running) {
				return;
			}
			value = new Date(accumulated + SystemClock.elapsedRealtime() - runStart);
			currentDate = value;
		}
		setChanged();
		notifyObservers(timePropertyKey);
	}
}
