/*
 * Click handler that slides the address panels out through the panel's slideOutPanels.
 */
package unnamed;

import android.view.View;

 public final class PanelToggleClickListener implements View.OnClickListener {
     final RoutingPageAddressPanel panel;

     public PanelToggleClickListener(RoutingPageAddressPanel panel) {
         this.panel = panel;
     }

     @Override
     public final void onClick(View v) {
         this.panel.slideOutPanels();
     }
 }
