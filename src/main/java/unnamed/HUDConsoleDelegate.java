package unnamed;

/**
 * Receives the HUD console's actions: a display mode changed, quit, show the map.
 */
public interface HUDConsoleDelegate {
	void onModeChanged();

	void onQuitAction();

	void onShowMapAction();
}
