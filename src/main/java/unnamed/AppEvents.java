package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;
import com.EVLARIX.HUDWAY.R;

/**
 * Opens pages and shows app-wide alerts. Page classes that are activities are started from the
 * current activity with their arguments in the "arguments" extra; the other pages go on the
 * central activity's page stack.
 */
public final class AppEvents {
	/**
	 * The central activity; it sets itself here when created.
	 */
	public CentralActivity activity;
	public final AdBanner ads = new AdBanner();

	public final ObservableFlag tracking = new ObservableFlag();
	public final ObservableFlag alertSettings = new ObservableFlag();
	public final ObservableFlag appSettings = new ObservableFlag();
	public final ObservableFlag guideListener = new ObservableFlag();
	public final ObservableFlag hudSettings = new ObservableFlag();
	public final ObservableFlag loginVisibility = new ObservableFlag();

	/**
	 * Replaces the whole page stack with the listed pages; the last one is shown.
	 */
	public final void setPages(RouteList pages) {
		activity.addBackStackEntries(pages);
	}

	/**
	 * Starts an activity page, or makes the page the only one on the stack.
	 */
	public final void open(Bundle arguments, Class pageClass) {
		if (Activity.class.isAssignableFrom(pageClass)) {
			startPageActivity(arguments, pageClass);
		} else {
			RouteList pages = new RouteList();
			pages.addRoute(arguments, pageClass);
			setPages(pages);
		}
	}

	/**
	 * Starts an activity page, or puts the page on top of the stack.
	 */
	public final void push(Bundle arguments, Class pageClass) {
		if (Activity.class.isAssignableFrom(pageClass)) {
			startPageActivity(arguments, pageClass);
		} else {
			activity.pushPage(new PageRequest(arguments, pageClass));
		}
	}

	private void startPageActivity(Bundle arguments, Class pageClass) {
		startPageActivity((CentralActivity.currentActivity != null) ? CentralActivity.currentActivity : activity, arguments, pageClass);
	}

	private static void startPageActivity(Activity from, Bundle arguments, Class pageClass) {
		Intent intent = new Intent(from, pageClass);
		if (arguments != null) {
			intent.putExtra("arguments", arguments);
		}
		from.startActivity(intent);
		from.overridePendingTransition(R.anim.close_activity_page_animation, R.anim.open_activity_page_animation);
	}

	public final void showError(Object error) {
		showError(error, CentralActivity.currentActivity);
	}

	/**
	 * Shows the error's message in an alert with a close button.
	 */
	public final void showError(Object error, Activity activity) {
		String message = (error instanceof Throwable) ? ((Throwable) error).getMessage() : String.valueOf(error);
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.Alerts_close_alert_button, null).create().show();
	}

	/**
	 * Tells the user the action needs a login; OK opens the login page.
	 */
	public final void showLoginPrompt(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.SettingsController_need_login_alert_title)
				.setMessage(R.string.SettingsController_need_login_alert_message)
				.setPositiveButton(R.string.SettingsController_need_login_ok_button, new LoginPromptClickListener(this))
				.setNegativeButton(R.string.SettingsController_need_login_cancel_button, null)
				.setCancelable(false)
				.create().show();
	}

	/**
	 * Opens the store over the given activity; the pro mode is bought there.
	 */
	public final void showProPurchase(Activity activity) {
		startPageActivity(activity, null, StorePageActivty.class);
	}
}
