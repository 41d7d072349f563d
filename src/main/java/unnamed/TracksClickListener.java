/*
 * Click handler that asks the route controller to build a route and ignores the clicked view.
 */
package unnamed;

import android.view.View;

 public final class TracksClickListener implements View.OnClickListener {
     final RoutingPageAddressPanel panel;

     public TracksClickListener(RoutingPageAddressPanel panel) {
         this.panel = panel;
     }

     @Override
     public final void onClick(View v) {
         this.panel.routeController.buildRoute();
     }
 }
