package com.EVLARIX.HUDWAY.View.UIMap.UIOpenStreetMaps;

import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

public class OSMTileSource extends XYTileSource {

    public OSMTileSource(String aName, ResourceProxy.string aResourceId, int aZoomMinLevel, int aZoomMaxLevel, int aTileSizePixels, String aImageFilenameEnding, String... aBaseUrl) {
        super(aName, aResourceId, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels, aImageFilenameEnding, aBaseUrl);
    }

    @Override
    public String getTileURLString(MapTile pMapTileIndex) {
        // The base URL must take zoom, x, then y in that order. getBaseUrl() supplies one of the
        // configured URLs.
        return String.format(getBaseUrl(), pMapTileIndex.getZoomLevel(), pMapTileIndex.getX(), pMapTileIndex.getY());
    }
}
