/*
 * Lazily starts a single background thread that runs an Android Looper and exposes that thread's
 * Handler. getInstance creates and starts the thread under double-checked locking on the volatile
 * instance field. getHandler waits on a latch until run has built the Handler. If that wait is
 * interrupted, it returns whatever handler holds at that moment.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class LooperThread extends Thread {
	private static volatile LooperThread instance = null;
	private CountDownLatch readyLatch = new CountDownLatch(1);
	private Handler handler;
	private LooperThread() {

	}

	public static LooperThread getInstance() {
		if (instance == null) {
			synchronized (LooperThread.class) {
				if (instance == null) {
					instance = new LooperThread();
					instance.start();
				}
			}
		}
		return instance;
	}

	@Override
	public void run() {
		try {
			Looper.prepare();
			// new Handler() binds to the current thread's Looper, so it must come after
			// Looper.prepare. The latch is released only after it is assigned.
			handler = new Handler();
			readyLatch.countDown();
			Looper.loop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final Handler getHandler() {
		try {
			readyLatch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return handler;
	}

}
