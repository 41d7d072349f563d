package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Location;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GpsFix;
import unnamed.Route;
import unnamed.RouteBuilder;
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

	/** A densely sampled route from the map-kit page keeps its shape: each point is measured from the last one kept. */
	@Test
	public void denseRouteKeepsItsShape() throws Exception {
		JSONArray coordinates = new JSONArray();
		for (int i = 0; i <= 99; i++) {
			// about 2.2 m apart
			coordinates.put(new JSONArray().put(52.4 + i * 0.00002).put(13.0));
		}
		RouteBuilder builder = new RouteBuilder(null, new HashMap());
		builder.onScriptResult(new JSONObject().put("coordinates", coordinates).put("length", 220).put("time", 60).toString());
		List<Route> routes = ReflectionHelpers.getField(builder, "routes");
		List<GpsFix> points = routes.get(0).getPoints();
		assertEquals(34, points.size());
		assertEquals(52.4 + 99 * 0.00002, points.get(33).location.getLatitude(), 1e-9);
	}

	private static Location at(double lat, double lon) {
		Location l = new Location("");
		l.setLatitude(lat);
		l.setLongitude(lon);
		return l;
	}
}
