/*
 * Builds tile URLs whose format places x, then y, then zoom, unlike OSMTileSource's zoom-first
 * order. The built URL passes through the same override, so both sources move under the override's
 * tiles path together.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIYandexMap;

import com.EVLARIX.HUDWAY.View.UIMap.UIOpenStreetMaps.OSMTileSource;

import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

public class YandexTileSource extends XYTileSource {

    public YandexTileSource(String aName, ResourceProxy.string aResourceId, int aZoomMinLevel, int aZoomMaxLevel, int aTileSizePixels, String aImageFilenameEnding, String... aBaseUrl) {
        super(aName, aResourceId, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels, aImageFilenameEnding, aBaseUrl);
    }

    @Override
    public String getTileURLString(MapTile pMapTileIndex) {
        return OSMTileSource.overrideTileUrl(String.format(getBaseUrl(), pMapTileIndex.getX(), pMapTileIndex.getY(), pMapTileIndex.getZoomLevel()));
    }
}
