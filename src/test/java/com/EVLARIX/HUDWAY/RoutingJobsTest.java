package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;
import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelHUDInfoView;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapTrack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import unnamed.GpsFix;
import unnamed.LatLng2;
import unnamed.NavigationModel;
import unnamed.ProgressPanelListener;
import unnamed.Route;
import unnamed.RouteTracker;
import unnamed.SettingsManager;
import unnamed.Stage;
import unnamed.StageManager;
import unnamed.TrackListAdapter;
import unnamed.Track2;
import unnamed.TrackManager;
import unnamed.TrackRow2;
import unnamed.TravelHudFragment;

/** The routing jobs, from the central screen, with each geo provider (0 Google, 1 Valhalla, 2 map-kit page). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RoutingYandexPage.class, MapZoomButtonsShadow.class })
public class RoutingJobsTest {

	/** Search an address by name, pick a result: it is saved and comes back to the routing page. */
	@Test
	public void addressSearchAndPick() throws Exception {
		for (int provider = 0; provider <= 2; provider++) {
			Activity central = RoutingSteps.central(provider);
			AddressPageActivity page = RoutingSteps.openAddressPage(central, false);
			assertTrue("provider " + provider, RoutingSteps.search(page, "Sanssouci"));
			String found = RoutingSteps.rows(page.findViewById(R.id.top_list));
			assertTrue(found, found.contains("Potsdam"));
			RoutingSteps.pick(central, page, R.id.top_list, 0);
			assertTrue(RoutingSteps.text(central, R.id.lay_stage_textview_finish_address).contains("Potsdam"));
			assertEquals(52.4, RoutingPageFragment.getRouteData(RoutingSteps.page(central)).finishLocation.getLatitude(), 0.1);

			AddressPageActivity again = RoutingSteps.openAddressPage(central, true);
			assertTrue(RoutingSteps.rows(again.findViewById(R.id.top_list)).contains("Potsdam"));
		}
	}

	/** The top and recent lists come from the database; delete one; close returns nothing. */
	@Test
	public void addressListsDeleteAndClose() throws Exception {
		Activity central = RoutingSteps.central(0);
		for (String name : new String[] { "Sanssouci", "Alexanderplatz" }) {
			AddressPageActivity page = RoutingSteps.openAddressPage(central, false);
			RoutingSteps.search(page, name);
			RoutingSteps.pick(central, page, R.id.top_list, 0);
		}
		AddressPageActivity page = RoutingSteps.openAddressPage(central, false);
		ListView top = page.findViewById(R.id.top_list);
		ListView history = page.findViewById(R.id.history_list);
		// both are top addresses (three at most, by uses), so the recent list, which leaves them out, is empty
		assertEquals("[Maulbeerallee, Potsdam, Alexanderplatz, Berlin]", RoutingSteps.rows(top));
		assertEquals(1, history.getAdapter().getCount());

		page.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(1) {
			@Override
			public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
				return new android.widget.AdapterView.AdapterContextMenuInfo(top.getChildAt(1), 1, 1);
			}
		});
		assertTrue(AppDriver.waitUntil(() -> top.getAdapter().getCount() == 2, 5000));

		page.onBackPressed();
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
	}

	/** The start is the current location; a long press sets the finish, named by reverse geocoding; swap. */
	@Test
	public void routingPageLongPressAndSwap() throws Exception {
		for (int provider : RoutingSteps.PROVIDERS) {
			Activity central = RoutingSteps.central(provider);
			RoutingPageFragment page = RoutingSteps.page(central);
			NavigationModel model = RoutingPageFragment.getRouteData(page);
			assertEquals(RoutingSteps.LAT, model.startLocation.getLatitude(), 1e-9);
			assertTrue(AppDriver.waitUntil(() -> !RoutingSteps.text(central, R.id.lay_stage_textview_start_address).isEmpty(), 10000));
			String start = RoutingSteps.text(central, R.id.lay_stage_textview_start_address);

			UIMapContainer map = RoutingPageFragment.getMapContainer(page);
			map.mapConnectorDidDetectLongClickForMap(map.getMapConnector(), new LatLng2(52.5219, 13.4132));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			shadowOf(dialog).clickOnItem(provider == 1 ? 1 : 2);
			assertTrue("provider " + provider, AppDriver.waitUntil(() -> RoutingSteps.text(central, R.id.lay_stage_textview_finish_address).contains("Alexanderplatz"), 10000));
			assertEquals(13.4132, model.finishLocation.getLongitude(), 1e-9);

			central.findViewById(R.id.lay_stage_revert_layout).performClick();
			assertEquals(13.4132, model.startLocation.getLongitude(), 1e-9);
			assertEquals(RoutingSteps.LON, model.finishLocation.getLongitude(), 1e-9);
			assertTrue(RoutingSteps.text(central, R.id.lay_stage_textview_start_address).contains("Alexanderplatz"));
			assertEquals(start, RoutingSteps.text(central, R.id.lay_stage_textview_finish_address));
		}
	}

	/** Build routes (list with distance and time, first drawn), select another, download it (stage saved). */
	@Test
	public void buildSelectAndDownloadRoutes() throws Exception {
		for (int provider : RoutingSteps.PROVIDERS) {
			Activity central = routeToPotsdam(provider);
			RoutingPageFragment page = RoutingSteps.page(central);
			TrackListAdapter rows = RoutingPageFragment.getTrackAdapter(page);
			assertEquals("provider " + provider, provider == 0 ? 3 : 1, rows.getCount());
			String row = AppDriver.texts(central.findViewById(R.id.lay_stage_track_list)).toString();
			assertTrue(row, row.matches(".*\\d+(\\.\\d)? km, \\d+ min.*"));
			assertSame(((TrackRow2) rows.getItem(0)).track, drawn(page));

			int pick = rows.getCount() - 1;
			ListView list = central.findViewById(R.id.lay_stage_track_list);
			shadowOf(list).performItemClick(pick);
			assertSame(((TrackRow2) rows.getItem(pick)).track, drawn(page));

			central.findViewById(R.id.lay_stage_track_load_track).performClick();
			assertTrue(AppDriver.waitUntil(() -> RoutingPageFragment.getStage(page) != null && RoutingPageFragment.getStage(page).stageId > 0, 15000));
			assertNotNull(StageManager.getInstance().loadStage(RoutingPageFragment.getStage(page).stageId));
			Route route = (Route) RoutingPageFragment.getRouteData(page).findCachedRoute(((TrackRow2) rows.getItem(pick)).track);
			assertTrue(route.trackId > 0);
			assertNotNull(TrackManager.getInstance().loadTrack(route.trackId));

			// A download's progress that comes in as the central screen closes is passed over.
			Thread progress = new Thread(() -> new ProgressPanelListener(page).onProgress(null, 0.5f));
			progress.start();
			progress.join();
			((ActivityController<?>) ReflectionHelpers.getField(shadowOf(central), "controller")).pause().stop().destroy();
			AppDriver.waitUntil(() -> true, 0);
		}
	}

	/** Without the purchase only the promo alert shows; after it, the Travel page opens with the saved stage. */
	@Test
	public void startNavigationAfterPromo() throws Exception {
		for (int provider : RoutingSteps.PROVIDERS) {
			SettingsManager.getInstance().setBoolean("SettingsUserLookedAtPromoAlertKey", false);
			Activity central = routeToPotsdam(provider);
			while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			}
			central.findViewById(R.id.lay_stage_start_button).performClick();
			AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(central.getString(R.string.Purchase_promo_mode_alert_message), shadowOf(promo).getMessage().toString());
			AppDriver.waitUntil(() -> false, 300);
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

			promo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Intent[] travel = new Intent[1];
			assertTrue("provider " + provider, AppDriver.waitUntil(() -> (travel[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15000));
			assertEquals(TravelPageActivity.class.getName(), travel[0].getComponent().getClassName());
			int stageId = travel[0].getBundleExtra("arguments").getInt("stage_id");
			assertTrue(stageId > 0);

			TravelPageActivity travelPage = Robolectric.buildActivity(TravelPageActivity.class, travel[0]).setup().get();
			assertTrue(AppDriver.waitUntil(() -> TravelPageActivity.getStageInfo(travelPage) != null, 10000));
			assertEquals(stageId, TravelPageActivity.getStageInfo(travelPage).stageId);
			assertFalse(travelPage.isFinishing());
		}
	}

	/** Off course while travelling, a route is asked from where the car is to the finish and replaces the travel's route. */
	@Test
	public void rerouteWhileTravelling() throws Exception {
		for (int provider : RoutingSteps.PROVIDERS) {
			SettingsManager.getInstance().setInt("SettingsMapServiceKey", provider);
			AppDriver.server();
			TravelPageActivity.releaseState(Robolectric.buildActivity(TravelPageActivity.class).get());
			Bundle args = new Bundle();
			args.putInt("stage_id", TravelFixtures.saveStage("Reroute " + provider));
			Activity central = Robolectric.buildActivity(CentralActivity.class).setup().get();
			HUDWAYApp.appEvents.open(args, StagePageFragment.class);
			assertTrue(AppDriver.waitUntil(() -> central.findViewById(R.id.stage_page_start_button) != null, 10000));
			TravelFixtures.ShadowLocationManagerRef gps = TravelFixtures.gps();
			central.findViewById(R.id.stage_page_start_button).performClick();
			TravelPageActivity travel = (TravelPageActivity) AppDriver.follow();
			assertTrue(AppDriver.waitUntil(() -> travel.hudFragment != null && travel.hudFragment.getView() != null, 10000));
			List<double[]> route = TravelFixtures.route();
			for (int i = 0; i <= 6; i++) {
				gps.fix(route.get(i)[0], route.get(i)[1], 12f, 0f, 5f);
				AppDriver.waitUntil(() -> false, 60);
				TravelFixtures.runServices();
			}

			// 900 m east of the route, from where the car creeps towards the finish
			double[] off = { route.get(6)[0], route.get(6)[1] + 36 * TravelFixtures.DLON }, finish = route.get(route.size() - 1);
			int[] step = { 0 };
			java.util.function.BooleanSupplier creep = () -> {
				double t = step[0]++ / 2000.0;
				gps.fix(off[0] + t * (finish[0] - off[0]), off[1] + t * (finish[1] - off[1]), 12f, 320f, 5f);
				return true;
			};
			RouteTracker navigator = TravelPageActivity.navigator;
			assertTrue("provider " + provider, AppDriver.waitUntil(() -> creep.getAsBoolean() && navigator.outOfWay && TravelHUDInfoView.lastState > 0, 5000));
			assertTrue("provider " + provider, AppDriver.waitUntil(() -> creep.getAsBoolean() && !navigator.outOfWay, 20000));
			List<GpsFix> rerouted = ((Track2) ReflectionHelpers.getField(navigator, "simplifiedTrack")).getPoints();
			assertEquals(off[0], rerouted.get(0).location.getLatitude(), 1e-3);
			assertEquals(off[1], rerouted.get(0).location.getLongitude(), 1e-3);
			assertEquals(finish[1], rerouted.get(rerouted.size() - 1).location.getLongitude(), 1e-4);
			assertEquals(finish[0], rerouted.get(rerouted.size() - 1).location.getLatitude(), 1e-4);
			TravelPageActivity.releaseState(travel);
		}
	}

	@After
	public void stopTravel() {
		TravelFixtures.stopService();
		if (TravelHudFragment.promoTimer != null) {
			TravelHudFragment.promoTimer.cancel();
			TravelHudFragment.promoTimer = null;
		}
	}

	private static Activity routeToPotsdam(int provider) throws Exception {
		Activity central = RoutingSteps.central(provider);
		AddressPageActivity page = RoutingSteps.openAddressPage(central, false);
		RoutingSteps.search(page, "Sanssouci");
		RoutingSteps.pick(central, page, R.id.top_list, 0);
		assertTrue("provider " + provider, RoutingSteps.buildRoutes(central));
		return central;
	}

	private static Object drawn(RoutingPageFragment page) {
		UIMapContainer map = RoutingPageFragment.getMapContainer(page);
		return ((UIMapTrack) map.getMapConnector().getMapObjects().get(UIMapCommon.UIMapTargetTrackKey)).targetObject;
	}
}
