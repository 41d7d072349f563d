package com.EVLARIX.HUDWAY.Controllers.Splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.RulesPage.RulesPageActivity;
import com.EVLARIX.HUDWAY.Controllers.WhatsNewPage.WhatsNewPageActivity;
import com.EVLARIX.HUDWAY.R;

import java.util.Timer;

import unnamed.SettingsManager;
import unnamed.SplashMainThreadTask;

/**
 * Launcher screen. It shows the app icon for a moment, then opens the rules until the user has
 * agreed to them, else the update notes once per version, else the central screen.
 */
public class SplashActivity extends Activity {
	/** How long the splash stays, in ms. */
	private static final long SPLASH_DELAY = 1500L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout layout = new FrameLayout(this);
		layout.setBackgroundResource(R.color.page_background);
		ImageView icon = new ImageView(this);
		icon.setImageResource(R.drawable.left_menu_row_owl);
		layout.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(layout);

		new Timer().schedule(new SplashMainThreadTask(this), SPLASH_DELAY);
	}

	public static void finishSplash(SplashActivity activity) {
		Class next;
		if (!SettingsManager.getInstance().getBoolean("SettingsUserIsAgreeRulesKey")) {
			next = RulesPageActivity.class;
		} else if (WhatsNewPageActivity.shouldShowWhatsNew(activity)) {
			next = WhatsNewPageActivity.class;
		} else {
			next = CentralActivity.class;
		}
		activity.startActivity(new Intent(activity, next));
		activity.overridePendingTransition(R.anim.close_activity_page_animation, R.anim.open_activity_page_animation);
		activity.finish();
	}
}
