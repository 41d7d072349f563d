/*
 * Callback that receives the marker whose info window was clicked.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIMapTileConnector;

public interface IMarkerInfoWindowClickListener {

	public void onMarkerInfoWindowClick(Marker marker);
	
}
