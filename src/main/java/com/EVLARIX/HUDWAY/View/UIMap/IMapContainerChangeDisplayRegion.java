/*
 * Callback giving a map container's new display region after a change.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import unnamed.PositionRecord;

public interface IMapContainerChangeDisplayRegion {
	
	public abstract void mapContainerDidChangeDispalyRegion(UIMapContainer sender, PositionRecord displayRegion);
	
}
