/*
 * Declares two no-argument panel operations, refreshPanel and hidePanel.
 */
package unnamed;

public interface HudPanelActions {
    void refreshPanel();

    void hidePanel();
}
