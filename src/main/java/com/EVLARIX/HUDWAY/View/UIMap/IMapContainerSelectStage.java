/*
 * Callback telling that a map container selected a stage.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import unnamed.Stage;

public interface IMapContainerSelectStage {

	public abstract void mapContainerDidSelectStage(UIMapContainer sender, Stage stage);
	
}
