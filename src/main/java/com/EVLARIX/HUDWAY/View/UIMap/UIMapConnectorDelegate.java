/*
 * Receives a UIMapConnector's events about the map becoming available, region changes, map object
 * moves, taps and selections, and long clicks; each call except availability names the connector
 * that raised it.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import unnamed.LatLng2;
import unnamed.PositionRecord;

public interface UIMapConnectorDelegate {

	public abstract void mapConnectorMapIsAvailable();

	public abstract void mapConnectorDidChangeDisplayRegion(UIMapConnector connector, PositionRecord positionRecord);
	
	public abstract void mapConnectorDidChangeCoordianateForMapObject(UIMapConnector connector, LatLng2 coordinate, UIMapObject object);
	
	public abstract void mapConnectorDidDetectTapForMapObject(UIMapConnector connector, UIMapObject mapObject);
	public abstract void mapConnectorDidDetectLongClickForMap(UIMapConnector connector, LatLng2 coordinate);
	public abstract void mapConnectorDidSelectMapObject(UIMapConnector connector, UIMapObject mapObject);

}
