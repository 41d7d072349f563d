/*
 * Callback fired when a map container's map becomes available.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

public interface IMapContainerAvailable {
	
	public abstract void mapContainerMapIsAvailable();
	
}
