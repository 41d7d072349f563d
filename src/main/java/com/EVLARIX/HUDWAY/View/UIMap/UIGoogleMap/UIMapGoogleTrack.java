/*
 * Pairs a track's fill and stroke polylines as one removable overlay, and remove drops each line
 * that is set independently of the other.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIGoogleMap;

import com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector.IMapTileOverlay;

import unnamed.PolylineHandle;

public class UIMapGoogleTrack implements IMapTileOverlay {

	public PolylineHandle fillPolyline;
	public PolylineHandle strokePolyline;
	
	@Override
	public void remove() {
		if(fillPolyline != null)
			fillPolyline.remove();
		
		if(strokePolyline != null)
			strokePolyline.remove();
	}

}
