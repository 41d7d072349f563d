package com.EVLARIX.HUDWAY;

import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowZoomButtonsController;

/**
 * Robolectric's zoom buttons make no buttons, yet the framework's setters use them; osmdroid's MapView calls
 * them from setBuiltInZoomControls. Here the setters keep the state without buttons.
 */
@Implements(ZoomButtonsController.class)
public class MapZoomButtonsShadow extends ShadowZoomButtonsController {

	private boolean visible;

	@Implementation
	protected void setZoomInEnabled(boolean enabled) {
	}

	@Implementation
	protected void setZoomOutEnabled(boolean enabled) {
	}

	@Implementation
	protected void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Implementation
	protected boolean isVisible() {
		return visible;
	}
}
