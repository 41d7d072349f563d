/*
 * Holds the fill and stroke path overlays for a track on a map view, and takes both off that
 * view's overlay list when the track is removed.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.PathOverlay;

public class UIMapTileTrack implements IMapTileOverlay {

    public MapView mapView;
    public PathOverlay fillPolyline;
    public PathOverlay strokePolyline;

    @Override
    public void remove() {
        // If either polyline is unset, neither one is removed, even when the other is set.
        if (fillPolyline==null || strokePolyline==null) {
            return;
        }
        try {
            mapView.getOverlays().remove(fillPolyline);
            mapView.getOverlays().remove(strokePolyline);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
