/*
 * Callback for a long press on the map, with its coordinate.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import unnamed.LatLng2;

public interface IMapContainerLongClick {
	
	public abstract void mapContainerDetectLongClickForMap(UIMapContainer sender, LatLng2 locationCoordinate);
	
}
