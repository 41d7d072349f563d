package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Location;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RouteGeocodingService;
import unnamed.ServiceError;
import unnamed.SettingsManager;

/** The error answers of the geo services as the routing jobs meet them: nothing found, no route, an empty search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoutingYandexPage.class)
public class RoutingRulesTest {

	/** Google ZERO_RESULTS, Nominatim [] and the map-kit page's empty collection list nothing and show the error; an empty search lists nothing. */
	@Test
	public void searchesThatFindNothing() throws Exception {
		Activity central = RoutingSteps.central(0);
		for (int provider = 0; provider <= 2; provider++) {
			SettingsManager.getInstance().setInt("SettingsMapServiceKey", provider);
			AddressPageActivity page = RoutingSteps.openAddressPage(central, false);
			ListView top = page.findViewById(R.id.top_list);
			assertFalse("provider " + provider, RoutingSteps.search(page, "Atlantis Underwater"));
			assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();

			assertFalse("provider " + provider, RoutingSteps.search(page, ""));
			assertEquals("[]", RoutingSteps.rows(top));
			assertFalse(page.isFinishing());
		}
	}

	/** Valhalla's "No path could be found" answer reaches the route callback as an error, with no routes. */
	@Test
	public void valhallaWithoutPath() throws Exception {
		AppDriver.server();
		Map<String, Location> ends = new HashMap<>();
		ends.put("GeoNavigatorStartLocationKey", at(52.5, 13.4));
		ends.put("GeoNavigatorFinishLocationKey", at(-33.9, 151.2));
		Object[] answer = new Object[2];
		new RouteGeocodingService().clearRoute(null, null, ends, (List routes, ServiceError error) -> {
			answer[0] = routes;
			answer[1] = error;
		});
		assertTrue(AppDriver.waitUntil(() -> answer[1] != null || answer[0] != null, 10000));
		assertNotNull(answer[1]);
		assertEquals(4, ((ServiceError) answer[1]).code);
		assertTrue(answer[0] == null || ((List) answer[0]).isEmpty());
	}

	private static Location at(double lat, double lon) {
		Location l = new Location("");
		l.setLatitude(lat);
		l.setLongitude(lon);
		return l;
	}
}
