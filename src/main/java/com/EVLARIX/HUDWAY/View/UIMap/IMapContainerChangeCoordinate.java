/*
 * Callback giving a map object's new coordinate, identified by its key.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import unnamed.LatLng2;

public interface IMapContainerChangeCoordinate {

	public abstract void mapContainerDetectChangeCoordinateForObjectWithKey(UIMapContainer sender, LatLng2 coordinate, String key);
	
}
