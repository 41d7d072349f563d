package com.EVLARIX.HUDWAY.View.UIMap.UIGoogleMap;

import unnamed.GooglePolyline;

public class UIMapGoogleTrack implements IGMSOverlay {

	public GooglePolyline fillPolyline;
	public GooglePolyline strokePolyline;
	
	@Override
	public void remove() {
		// Either polyline may be unset; each one present is removed separately.
		if(fillPolyline != null)
			fillPolyline.remove();
		
		if(strokePolyline != null)
			strokePolyline.remove();
	}

}
