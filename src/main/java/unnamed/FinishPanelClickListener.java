/*
 * Click handler that delegates to the route controller's changeFinishAddress and ignores the
 * clicked view.
 */
package unnamed;

import android.view.View;

public final class FinishPanelClickListener implements View.OnClickListener {
    final RoutingPageAddressPanel panel;

    public FinishPanelClickListener(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    public final void onClick(View v) {
        this.panel.routeController.changeFinishAddress();
    }
}
