package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIOpenStreetMaps.OSMTileSource;
import com.EVLARIX.HUDWAY.View.UIMap.UIOpenStreetMaps.UIOSMMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIYandexMap.YandexUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.HttpRequestRunnable;
import unnamed.SettingsManager;

/** The rules the maps rest on: tile addresses, Yandex's ellipsoidal tiling, the map type fallback, turning an osmdroid map, cursor modes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapZoomButtonsShadow.class)
public class MapRulesTest {

	@Test
	public void tileUrlsMoveUnderTheStandInAndYandexTilingRoundTrips() {
		String saved = HttpRequestRunnable.baseUrlOverride;
		HttpRequestRunnable.baseUrlOverride = null;
		assertEquals("http://a.tile.openstreetmap.org/3/4/2.png", OSMTileSource.overrideTileUrl("http://a.tile.openstreetmap.org/3/4/2.png"));
		HttpRequestRunnable.baseUrlOverride = "http://127.0.0.1:9";
		assertEquals("http://127.0.0.1:9/tiles/tiles?l=sat&x=1&y=2&z=3", OSMTileSource.overrideTileUrl("https://core-sat.maps.yandex.net/tiles?l=sat&x=1&y=2&z=3"));
		HttpRequestRunnable.baseUrlOverride = saved;

		double[] mercator = YandexUtils.geoToMercator(new double[] {37.62, 55.75});
		assertEquals(6378137 * Math.toRadians(37.62), mercator[0], 0.01);
		assertEquals(7473460.4, mercator[1], 1); // spherical Mercator gives 7509137: the ellipsoid pulls it south
		assertArrayEquals(new double[] {37.62, 55.75}, YandexUtils.mercatorToGeo(mercator), 1e-6);
		long[] tile = YandexUtils.getTile(YandexUtils.mercatorToTiles(mercator), 10);
		assertArrayEquals(new long[] {619, 321}, tile);
	}

	@Test
	public void mapTypeFallsBackCursorModesAndOsmdroidTurnsTheShortWayToTheCourse() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UIMapContainer container = new UIMapContainer(activity);
		activity.setContentView(container);
		SettingsManager.getInstance().setInt("SettingsMapTypeKey", 2); // a Google type OpenStreetMap lacks
		UIOSMMapConnector osm = new UIOSMMapConnector(activity);
		container.loadWithMapConnector(osm);
		assertEquals("OSM", ((MapView) osm.getMapView()).getTileProvider().getTileSource().name());
		container.showInMapViewAllTrack(null, false); // the travel map may pass none

		HUDWAYApp.settingsManager.start();
		MapFixtures.fix(55.75, 37.62, 5, 350);
		container.setCursorType(UIMapCommon.UIMapCursorType.UIMapCursorTypeInCurrentPosition);
		assertTrue(MapFixtures.drawn(container, UIMapCommon.UIMapCursorKey));
		container.setCursorType(UIMapCommon.UIMapCursorType.UIMapCursorTypeInNavigatorMode);
		assertTrue(!MapFixtures.keys(container).contains(UIMapCommon.UIMapCursorKey));
		assertTrue(AppDriver.waitUntil(() -> Math.abs(MapFixtures.bearing(container) - 350) < 0.01, 5000));

		// from 350 the short way round through north, ending on the course; asked again while the last turn still runs
		assertTrue(AppDriver.waitUntil(() -> {
			osm.rotateMap(10);
			float b = MapFixtures.bearing(container);
			assertTrue(b > 349.9 || b < 10.01);
			return Math.abs(b - 10) < 0.01;
		}, 5000));
		container.free();
	}
}
