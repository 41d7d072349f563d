package com.EVLARIX.HUDWAY.View.UIMap.UIYandexMap;

import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector.UIMapTileConnector;

import org.osmdroid.tileprovider.tilesource.ITileSource;

/**
 * Yandex tiles on the osmdroid map: the standard map, satellite and the people's map. Their tiles
 * use ellipsoidal Mercator, so YandexTilesOverlay places them.
 */
public class UIYandexMapConnector extends UIMapTileConnector {

	// Assigned in setTileSources, which runs from the super constructor: no initializers here.
	private ITileSource _tileSourceMap;
	private ITileSource _tileSourceSatellite;
	private ITileSource _tileSourceNarod;

	public UIYandexMapConnector(Object view) {
		super(view);
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void setTileSources() {
		// Each base URL takes x, y, then zoom (YandexTileSource).
		_tileSourceMap = new YandexTileSource("YandexMap", null, 0, 17, 256, ".png",
				"https://core-renderer-tiles.maps.yandex.net/tiles?l=map&x=%s&y=%s&z=%s&scale=1&lang=ru_RU");
		_tileSourceSatellite = new YandexTileSource("YandexSat", null, 0, 17, 256, ".jpg",
				"https://core-sat.maps.yandex.net/tiles?l=sat&x=%s&y=%s&z=%s&scale=1&lang=ru_RU");
		_tileSourceNarod = new YandexTileSource("YandexNarod", null, 0, 17, 256, ".png",
				"https://core-renderer-tiles.maps.yandex.net/tiles?l=pmap&x=%s&y=%s&z=%s&scale=1&lang=ru_RU");
		_mapView.getOverlayManager().setTilesOverlay(new YandexTilesOverlay(_mapView.getTileProvider(), _context));
	}

	/**
	 * Unknown types show the standard map.
	 */
	@Override
	public void setMapType(int mapType) {
		switch (mapType) {
			case UIMapType.UIYandexMapTypeSatellite:
				_mapView.setTileSource(_tileSourceSatellite);
				break;
			case UIMapType.UIYandexMapTypeNarod:
				_mapView.setTileSource(_tileSourceNarod);
				break;
			default:
				mapType = UIMapType.UIYandexMapTypeStandard;
				_mapView.setTileSource(_tileSourceMap);
				break;
		}
		_mapType = mapType;
		_mapView.setBackgroundResource(R.color.mapview_background_color);
		_mapView.invalidate();
	}

	@Override
	public int getMapType() {
		return _mapType;
	}

	/**
	 * The order matches the UIMapType values.
	 */
	@Override
	public String[] getMapTypes() {
		return new String[] {
				_context.getResources().getString(R.string.Map_mapTypeStandard_Yandex_Android),
				_context.getResources().getString(R.string.Map_mapTypeSatellite_Yandex_Android),
				_context.getResources().getString(R.string.Map_mapTypeNarod_Yandex_Android)
		};
	}

	public static class UIMapType {
		public static final int UIYandexMapTypeStandard = 0;
		public static final int UIYandexMapTypeSatellite = 1;
		public static final int UIYandexMapTypeNarod = 2;
	}
}
