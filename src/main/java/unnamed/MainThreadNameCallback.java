/*
 * Forwards a finished name lookup to a ListResultListener by posting a NameResultRunnable to the
 * main looper; the error argument is not passed on, since the runnable reads the task itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

final class MainThreadNameCallback implements ProcessFinishListener {

	final MapRouteController controller;
	final ListResultListener listener;

	MainThreadNameCallback(MapRouteController controller, ListResultListener listener){
		this.controller = controller;
		this.listener = listener;
	}

	@Override
	public final void onFinished(final BaseProcess process,
			final ServiceError error) {
		new Handler(Looper.getMainLooper())
				.post(new NameResultRunnable(this, process));
	}

}
