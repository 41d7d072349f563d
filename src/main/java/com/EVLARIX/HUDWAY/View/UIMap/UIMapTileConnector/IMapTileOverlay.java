/*
 * Common contract that lets callers take any placed map object off the map.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector;

public interface IMapTileOverlay {

	public void remove();
	
}
