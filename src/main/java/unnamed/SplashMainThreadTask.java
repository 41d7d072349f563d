/*
 * Timer task whose main-thread step ends the splash screen by calling SplashActivity.finishSplash
 * with the held activity.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.Splash.SplashActivity;

public final class SplashMainThreadTask extends MainThreadTimerTask {
	final SplashActivity activity;

	public SplashMainThreadTask(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void runOnMainThread() {
		SplashActivity.finishSplash(this.activity);
	}
}
