/*
 * A map object for a drawn line: a coordinate list plus stroke and fill colours and a width.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import java.util.List;

public class UIMapTrack extends UIMapObject {

	private List _coordinates;
	
	public int strokeColor;
	public int fillColor;
	public float width;
	
	public List getCoordinates() {
		// The lock covers only the read, and a null list throws here, so coordinates are set
		// before any read.
		synchronized (_coordinates) {
			return _coordinates;
		}
	}
	
	public void setCoordinates(List coordinates) {
		_coordinates = coordinates;
	}
	
}
