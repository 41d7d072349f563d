package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;
import com.EVLARIX.HUDWAY.View.UIMap.UIGoogleMap.UIGoogleMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIOpenStreetMaps.UIOSMMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIYandexMap.UIYandexMapConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The map choices of the Settings page: provider and type applied when a map loads, and clearing the tile cache. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapZoomButtonsShadow.class)
public class MapSettingsTest {

	/** Chooses provider and type in the Settings page, then opens the routing page from the menu and returns its map. */
	private static UIMapConnector choose(CentralActivity central, int provider, int type) {
		menu(central, 4);
		SettingsPageFragment settings = StageJobsTest.top(central, SettingsPageFragment.class);
		ListView services = (ListView) settings.getView().findViewById(R.id.settings_maps_list);
		services.performItemClick(services.getChildAt(provider), provider, provider);
		ListView types = (ListView) settings.getView().findViewById(R.id.settings_map_type_list);
		types.performItemClick(types.getChildAt(0), 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type);
		menu(central, 1);
		RoutingPageFragment routing = StageJobsTest.top(central, RoutingPageFragment.class);
		return ((UIMapContainer) routing.getView().findViewById(R.id.lay_stage_map)).getMapConnector();
	}

	private static void menu(CentralActivity central, int row) {
		central.showMenuAction(null);
		ListView menu = (ListView) central.findViewById(R.id.menu_list_view);
		menu.performItemClick(menu, row, row);
		AppDriver.waitUntil(() -> false, 300);
	}

	/** The provider and map type chosen in Settings are the ones the next map loads with. */
	@Test
	public void mapTypeFromSettingsIsAppliedWhenAMapLoads() throws Exception {
		CentralActivity central = MapFixtures.central();
		UIMapConnector map = choose(central, 2, 1);
		assertTrue(map instanceof UIYandexMapConnector);
		assertEquals(1, map.getMapType());
		assertEquals("YandexSat", ((MapView) map.getMapView()).getTileProvider().getTileSource().name());

		map = choose(central, 0, UIGoogleMapConnector.UIMapType.UIMapTypeHybrid);
		assertTrue(map instanceof UIGoogleMapConnector);
		assertEquals(UIGoogleMapConnector.UIMapType.UIMapTypeHybrid, map.getMapType());

		map = choose(central, 1, 0);
		assertTrue(map instanceof UIOSMMapConnector);
		assertEquals("OSM", ((MapView) map.getMapView()).getTileProvider().getTileSource().name());
	}

	/** Tiles the OpenStreetMap map fetched land in the tile cache folder, and "clear map cache" empties it. */
	@Test
	public void clearMapCacheEmptiesTheTileFolder() throws Exception {
		CentralActivity central = MapFixtures.central();
		MapView view = (MapView) choose(central, 1, 0).getMapView();
		File cache = OpenStreetMapTileProviderConstants.TILE_PATH_BASE;
		assertTrue(AppDriver.waitUntil(() -> {
			view.draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
			return tiles(cache) > 0;
		}, 10000));

		menu(central, 4);
		SettingsPageFragment settings = StageJobsTest.top(central, SettingsPageFragment.class);
		ListView remove = (ListView) settings.getView().findViewById(R.id.settings_remove_list);
		remove.performItemClick(remove.getChildAt(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.waitUntil(() -> tiles(cache) == 0, 10000));
	}

	/** The files under the folder; a folder being deleted meanwhile counts what is left. */
	private static long tiles(File dir) {
		File[] files = dir.listFiles();
		long count = dir.isFile() ? 1 : 0;
		for (File f : files == null ? new File[0] : files) {
			count += tiles(f);
		}
		return count;
	}
}
