/*
 * Callback with no arguments for a touch on the map container.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

public interface IUIMapContainerTouchListener {

	public abstract void onTouch();
	
}
