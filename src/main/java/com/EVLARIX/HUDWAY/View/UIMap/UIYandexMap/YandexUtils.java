package com.EVLARIX.HUDWAY.View.UIMap.UIYandexMap;

/**
 * Yandex tiles use Mercator on the WGS84 ellipsoid, not the spherical Web Mercator of OSM. Pairs are
 * ordered longitude, latitude (x, y). Tile pixels are counted at zoom 23, where the world is 2^31
 * pixels wide.
 */
public class YandexUtils {

	private static final double RADIUS = 6378137.0;
	private static final double ECCENTRICITY = 0.0818191908426;
	/** Half the equator in meters: the Mercator x of longitude 180. */
	private static final double EQUATOR_HALF = 20037508.342789;
	/** Zoom-23 pixels per Mercator meter: 2^31 / (2 * EQUATOR_HALF). */
	private static final double PIXELS_PER_METER = 53.5865938;

	/**
	 * {longitude, latitude} in degrees to Mercator meters {x, y}.
	 */
	public static double[] geoToMercator(double[] lonLat) {
		double lon = Math.toRadians(lonLat[0]);
		double lat = Math.toRadians(Math.max(-89.5, Math.min(89.5, lonLat[1])));
		double esin = ECCENTRICITY * Math.sin(lat);
		double y = RADIUS * Math.log(Math.tan(Math.PI / 4 + lat / 2) * Math.pow((1 - esin) / (1 + esin), ECCENTRICITY / 2));
		return new double[] { RADIUS * lon, y };
	}

	/**
	 * Mercator meters {x, y} to {longitude, latitude} in degrees; the latitude is found by iteration.
	 */
	public static double[] mercatorToGeo(double[] xy) {
		double lon = Math.toDegrees(xy[0] / RADIUS);
		double t = Math.exp(-xy[1] / RADIUS);
		double lat = Math.PI / 2 - 2 * Math.atan(t);
		for (int i = 0; i < 15; i++) {
			double esin = ECCENTRICITY * Math.sin(lat);
			double next = Math.PI / 2 - 2 * Math.atan(t * Math.pow((1 - esin) / (1 + esin), ECCENTRICITY / 2));
			if (Math.abs(next - lat) < 1e-12) {
				lat = next;
				break;
			}
			lat = next;
		}
		return new double[] { lon, Math.toDegrees(lat) };
	}

	/**
	 * Mercator meters to zoom-23 pixels, counted from the top left of the world.
	 */
	public static long[] mercatorToTiles(double[] xy) {
		return new long[] {
				Math.round((EQUATOR_HALF + xy[0]) * PIXELS_PER_METER),
				Math.round((EQUATOR_HALF - xy[1]) * PIXELS_PER_METER) };
	}

	/**
	 * Zoom-23 pixels back to Mercator meters.
	 */
	public static double[] tileToMercator(long[] pixels) {
		return new double[] {
				pixels[0] / PIXELS_PER_METER - EQUATOR_HALF,
				EQUATOR_HALF - pixels[1] / PIXELS_PER_METER };
	}

	/**
	 * The tile at the zoom that holds the zoom-23 pixel.
	 */
	public static long[] getTile(long[] pixels, int zoom) {
		long divider = 1L << (31 - zoom);
		return new long[] { pixels[0] / divider, pixels[1] / divider };
	}

	/**
	 * The zoom-23 pixel of the tile's top left corner.
	 */
	public static double[] ReGetTile(long[] tile, int zoom) {
		double multiplier = 1L << (31 - zoom);
		return new double[] { tile[0] * multiplier, tile[1] * multiplier };
	}
}
