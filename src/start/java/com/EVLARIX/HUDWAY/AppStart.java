package com.EVLARIX.HUDWAY;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start under Robolectric, its host: the stand-in server, then the Application and the launcher
 * activity from the manifest. It agrees to the rules on first start as a user would, writes each screen it
 * shows to target/start/*.png and prints the texts on it. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		System.out.println("Stand-in server: " + AppDriver.server().getBaseUrl());
		Activity splash = AppDriver.launch();
		show(splash, "splash");
		Activity next = AppDriver.follow();
		show(next, "first");
		View agree = next.findViewById(R.id.sign_in_activity_skip_button);
		if (agree != null && next.getClass().getSimpleName().startsWith("Rules")) {
			agree.performClick();
			show(AppDriver.follow(), "central");
		}
	}

	private static void show(Activity activity, String name) throws Exception {
		AppDriver.waitUntil(() -> false, 300);
		File png = new File("target/start/" + name + ".png");
		AppDriver.screenshot(activity, png);
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
		for (String text : AppDriver.texts(activity.getWindow().getDecorView())) {
			System.out.println("   " + text);
		}
	}
}
