/*
 * Callback telling of a tap on a stage shown by a map container.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import unnamed.Stage;

public interface IMapContainerTapForStage {

	public void mapContainerDidDetectTapForStage(UIMapContainer sender, Stage stage);
	
}
