package com.EVLARIX.HUDWAY.View.UIMap.UIOpenStreetMaps;

import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

public class OSMTileSource extends XYTileSource {

    /**
     * Null by default, so the sources' own hosts are used. When set (for example
     * "http://127.0.0.1:8080/tiles"), it replaces the scheme, host and port of every tile URL, OSM
     * and Yandex alike; the path and query are kept after it.
     */
    public static String tileUrlOverride = null;

    public static String overrideTileUrl(String url) {
        if (tileUrlOverride == null)
            return url;
        java.net.URI uri = java.net.URI.create(url);
        return tileUrlOverride + uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
    }

    public OSMTileSource(String aName, ResourceProxy.string aResourceId, int aZoomMinLevel, int aZoomMaxLevel, int aTileSizePixels, String aImageFilenameEnding, String... aBaseUrl) {
        super(aName, aResourceId, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels, aImageFilenameEnding, aBaseUrl);
    }

    @Override
    public String getTileURLString(MapTile pMapTileIndex) {
        // The base URL must take zoom, x, then y in that order. getBaseUrl() supplies one of the
        // configured URLs.
        return overrideTileUrl(String.format(getBaseUrl(), pMapTileIndex.getZoomLevel(), pMapTileIndex.getX(), pMapTileIndex.getY()));
    }
}
