/*
 * Contract for one map provider behind the map container: loading and freeing the map, exposing
 * its View, camera control by scale, region, centre, speed and rotation, map types, lifecycle
 * forwarding, and adding, removing or updating placemarks, tracks and cursors. Events return
 * through the delegate set with setDelegate, and UIMapSwitcher picks the implementation.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import android.location.Location;
import android.view.View;

import java.util.Map;

import unnamed.LatLng2;
import unnamed.PositionRecord;

public interface UIMapConnector {

	public abstract void load();
	public abstract void free();
	
	public abstract UIMapConnectorDelegate getDelegate();
	public abstract void setDelegate(UIMapConnectorDelegate delegate);
	
	public abstract View getMapView();
	
	public abstract void setMultiTouchControls(boolean value);
	
	public abstract double getScale();
	public abstract void showCurrentPositionInNavigationMode(Location location);
	public abstract void setZoomDependingOnSpeed(float speed, Location location);
	public abstract void rotateMap(float angle);
	
	public abstract String[] getMapTypes();
	
	public abstract void setMapType(int mapType);
	public abstract int getMapType();
	
	public abstract void setDisplayRegion(PositionRecord displayRegion);
	public abstract void setDisplayRegion(PositionRecord displayRegion, boolean animated);
	public abstract PositionRecord getDisplayRegion();
	public abstract void setCenterCoordinate(LatLng2 coordinate, boolean animated);
	public abstract void setCenterCoordinateWithZoom(LatLng2 coordinate, boolean animated, float zoom);
	
	/**
	 * Lifecycle calls for the host to forward from its own onResume and onPause.
	 */
	public abstract void onResume();
	public abstract void onPause();
	
	public abstract void addInMapPlacemark(UIMapPlacemark placemark);
	public abstract void removeFromMapPlacemark(UIMapPlacemark placemark);
	
	public abstract void addInMapTrack(UIMapTrack track);
	public abstract void removeFromMapTrack(UIMapTrack track);
	
	public abstract void addInMapCursor(UIMapCursor cursor);
	public abstract void removeFromMapCursor(UIMapCursor trackBaloon);
	public abstract void updateInMapCursor(UIMapCursor cursor);
	
	/**
	 * Raw Map, so key and value types are not fixed by this contract.
	 */
	public abstract Map getMapObjects();
	
}
