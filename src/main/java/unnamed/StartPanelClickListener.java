/*
 * Click handler that delegates to the route controller's changeStartAddress and ignores the
 * clicked view.
 */
package unnamed;

import android.view.View;

public final class StartPanelClickListener implements View.OnClickListener {
    final RoutingPageAddressPanel panel;

    public StartPanelClickListener(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    public final void onClick(View v) {
        this.panel.routeController.changeStartAddress();
    }
}
