/*
 * Sliding-menu closed listener used by LeftMenuFragment.navigateTo. When the menu closes it opens
 * the target page with no arguments, then removes itself from the menu so it acts for this one
 * close only.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;

final class ShowPageOnClosedListener implements OnClosedListener {
  final LeftMenuFragment fragment;
  final Class targetClass;

  ShowPageOnClosedListener(LeftMenuFragment fragment, Class targetClass) {
    this.fragment = fragment;
    this.targetClass = targetClass;
  }

  @Override
  public final void onClosed() {
    HUDWAYApp.appEvents.open(null, targetClass);
    HUDWAYApp.appEvents.activity.getSlidingMenu().setOnClosedListener(null);
  }
}
