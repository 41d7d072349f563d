/*
 * Connects a map view to OpenStreetMap raster tiles. setTileSources builds the tile source that
 * setMapType later installs, so it must run first or the view gets a null source. The one known
 * type also sets grey loading colors and the view background. Pause and resume do nothing, and no
 * type names are listed.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIOpenStreetMaps;

import android.graphics.Color;

import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector.UIMapTileConnector;

import org.osmdroid.tileprovider.tilesource.ITileSource;

public class UIOSMMapConnector extends UIMapTileConnector {

    private ITileSource  _tileSourceOSM;

    public UIOSMMapConnector(Object view) {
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
        // Tiles cover zoom 0 to 19 as 256-pixel PNGs, with three interchangeable hosts, and every
        // URL goes through OSMTileSource's override.
        _tileSourceOSM   = new OSMTileSource("OSM", null,0, 19, 256, ".png", new String[] {
                "http://a.tile.openstreetmap.org/%s/%s/%s.png",
                "http://b.tile.openstreetmap.org/%s/%s/%s.png",
                "http://c.tile.openstreetmap.org/%s/%s/%s.png"
        });
    }

    @Override
    public void setMapType(int mapType) {
        switch (mapType) {
            case UIMapType.UIOpenStreetMapTypeStandard:
                _mapView.setTileSource(_tileSourceOSM);
                _mapView.getOverlayManager().getTilesOverlay().setLoadingBackgroundColor(Color.rgb(0xcc, 0xcc, 0xcc));
                _mapView.getOverlayManager().getTilesOverlay().setLoadingLineColor(Color.rgb(0xcc, 0xcc, 0xcc));
                _mapView.setBackgroundResource(R.color.mapview_background_color);
                break;
        }
        // Invalidates even for an unknown type, which leaves the current tile source and colors in
        // place.
        _mapView.invalidate();
    }

    @Override
    public int getMapType() {
        return UIMapType.UIOpenStreetMapTypeStandard;
    }

    @Override
    public String[] getMapTypes() {
        return new String[0];
    }

    public static class UIMapType {
        public static final int UIOpenStreetMapTypeStandard= 0;
    }
}
