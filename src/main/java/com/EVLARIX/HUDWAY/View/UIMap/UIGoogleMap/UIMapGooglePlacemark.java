package com.EVLARIX.HUDWAY.View.UIMap.UIGoogleMap;

import unnamed.GoogleMarker;

public class UIMapGooglePlacemark implements IGMSOverlay {

	public GoogleMarker marker;
	
	@Override
	public void remove() {
		// A placemark whose marker was never set is removed as a no-op.
		if(marker != null)
			marker.remove();
	}
}
