/*
 * A map object that also carries an Android Location, for cursors.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import android.location.Location;

public class UIMapCursor extends UIMapObject {

	public Location location;
	
}
