/*
 * Menu button handler that opens the rate page at once and then toggles the sliding menu. The list
 * items instead wait for the menu to close before opening a page.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;

final class RateButtonClickListener implements View.OnClickListener {
  final LeftMenuFragment fragment;

  RateButtonClickListener(LeftMenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    HUDWAYApp.appEvents.open(null, RatePageFragment.class);
    HUDWAYApp.appEvents.activity.getSlidingMenu().toggle();
  }
}
