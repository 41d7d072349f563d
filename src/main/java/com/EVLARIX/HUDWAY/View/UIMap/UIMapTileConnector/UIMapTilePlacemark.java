/*
 * Tracks an osmdroid marker together with the map that holds it; remove takes the marker out of
 * that map's overlay list and prints any failure instead of throwing it.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector;

import org.osmdroid.views.MapView;

public class UIMapTilePlacemark implements IMapTileOverlay{

	public Marker marker;
	public MapView mapView;
	
	@Override
	public void remove() {
		if(marker != null)
			try{
				mapView.getOverlays().remove(marker);
			}catch(Exception e){
				e.printStackTrace();
			}
	}
}
