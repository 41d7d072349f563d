/*
 * Runs one operation that ends at most once per start with a ServiceError, null meaning success.
 * Subclasses call finish, which sets progress to 1 and posts the finish listener to the main
 * looper, after which observers get "ProcessFinishLocalNotification". The finished and canceled
 * flags, cleared by start5, make only the first finish or cancel of a run count.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;
import java.util.UUID;

public abstract class BaseProcess extends Observable {

	ProcessFinishListener listener;

	private boolean async;

	protected boolean finished;

	protected boolean canceled;

	private String uuid;

	public BaseProcess() {

		this.progress = 0;
		this.uuid = UUID.randomUUID().toString();
	}

	public ServiceError result;

	ProcessProgressListener progressListener;

	float progress;

	public boolean progressOnMain;

	/**
	 * Observers hear the start before the flags are cleared, so an observer reacting to it still
	 * sees the previous run's flags.
	 */
	public void start5() {

		this.notifyChanged("ProcessStartLocalNotification");
		this.canceled = false;
		this.finished = false;
	}

	// interrupts the process before it finishes on its own;
	// subclasses should check whether the request has been cancelled
	public void cancel() {

		// Only the first cancel of a run records the 505 error and finishes with it.
		if (!this.canceled) {
			this.canceled = true;
			this.result = new ServiceError("Process", 505, "Reason: user cancel process");
			this.finish(this.result);
		}
	}

	public void finish(ServiceError result) {

		// Only the first finish of a run stores its result; any later result is dropped.
		if (!this.finished) {
			this.finished = true;
			this.result = result;
			this.setProgress(1);
			if (this.listener != null) {
				// In either mode the listener runs later on the main thread, never inside finish,
				// so a subclass may finish from a worker thread.
				if (this.async) {
					new Handler(Looper.getMainLooper())
							.post(new ProcessFinishRunnable(this));
				} else {
					new Handler(Looper.getMainLooper())
							.post(new ProcessFinishDirectRunnable(this));
				}
			}
		}
	}

	public final void setListener(ProcessFinishListener listener) {

		this.async = false;
		this.listener = listener;
	}

	public final void setListenerAsync(ProcessFinishListener listener) {

		this.setListener(listener);
		this.async = true;
	}

	public final void setProgressListener(ProcessProgressListener listener) {

		this.progressOnMain = false;
		this.progressListener = listener;
	}

	public final void setProgress(float progress) {

		// An unchanged value is not reported; with progressOnMain false, as setProgressListener
		// leaves it, the listener is called on the current thread.
		if (this.progress != progress) {
			this.progress = progress;
			if (this.progressListener != null) {
				if (this.progressOnMain) {
					new Handler(Looper.getMainLooper()).post(new ProcessProgressRunnable(this));
				} else {
					this.progressListener.onProgress(this, this.progress);
				}
			}
		}
	}

	void notifyChanged(String key) {

		// java.util.Observable ignores notifyObservers unless setChanged was called first.
		this.setChanged();
		this.notifyObservers(key);
	}
}
