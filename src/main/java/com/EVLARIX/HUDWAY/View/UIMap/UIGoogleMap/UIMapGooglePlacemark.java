/*
 * Wraps one marker handle as a removable map overlay, and removing does nothing when no handle was
 * set.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIGoogleMap;

import com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector.IMapTileOverlay;

import unnamed.MarkerHandle;

public class UIMapGooglePlacemark implements IMapTileOverlay {

	public MarkerHandle marker;
	
	@Override
	public void remove() {
		if(marker != null)
			marker.remove();
	}
}
