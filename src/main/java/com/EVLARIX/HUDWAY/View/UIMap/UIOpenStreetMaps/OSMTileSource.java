package com.EVLARIX.HUDWAY.View.UIMap.UIOpenStreetMaps;

import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

public class OSMTileSource extends XYTileSource {

    /**
     * The tile URL as fetched: unchanged, or, when HttpRequestRunnable.baseUrlOverride is set, moved
     * under its "/tiles" path with the tile's path and query kept (OSM and Yandex alike).
     */
    public static String overrideTileUrl(String url) {
        if (unnamed.HttpRequestRunnable.baseUrlOverride == null)
            return url;
        java.net.URI uri = java.net.URI.create(url);
        return unnamed.HttpRequestRunnable.baseUrlOverride + "/tiles" + uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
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
