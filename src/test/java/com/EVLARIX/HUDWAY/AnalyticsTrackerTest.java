package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The tracker logs screen starts, stops and events as the user moves through the app. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

	@Test
	public void screenStartsStopsAndEventsAreLogged() throws Exception {
		StoreJobsTest.login("tracked");
		CentralActivity central = StoreJobsTest.central();
		List<String> hits = HUDWAYApp.sessionTracker.analytics.hits;
		assertTrue(hits.toString(), hits.contains("start:CentralActivity"));

		ListView subs = StoreJobsTest.subscriptions(central);
		assertTrue(hits.toString(), hits.contains("screen:settings"));
		subs.performItemClick(subs, 1, 1);
		assertTrue(hits.toString(), hits.contains("event:upgrade_to_pro"));

		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<StorePageActivty> page = Robolectric.buildActivity(StorePageActivty.class, store).setup();
		assertTrue(hits.toString(), hits.contains("start:StorePageActivty"));
		page.get().closeAction(null);
		page.pause().stop();
		assertTrue(hits.toString(), hits.indexOf("stop:StorePageActivty") > hits.indexOf("start:StorePageActivty"));
	}
}
