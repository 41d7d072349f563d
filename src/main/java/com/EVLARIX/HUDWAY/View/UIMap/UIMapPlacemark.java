/*
 * A map object for a marker: text, icon resource, rotation, position, and drag and tap flags.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import unnamed.LatLng2;

public class UIMapPlacemark extends UIMapObject {

	public String title;
	public String description;
	public int imageResourceID;
	public float rotation;
	public LatLng2 coordinate;
	public boolean isDraggable;
	public boolean isTapping;
	
}
