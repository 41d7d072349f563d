package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;

/**
 * One-shot: once the menu closes it opens the target page through open, then unregisters
 * itself from the menu.
 */
final class OpenPageOnClosedListener implements OnClosedListener {
  final LeftMenuFragment fragment;
  final Class targetClass;

  OpenPageOnClosedListener(LeftMenuFragment fragment, Class targetClass) {
    this.fragment = fragment;
    this.targetClass = targetClass;
  }

  @Override
  public final void onClosed() {
    HUDWAYApp.appEvents.open(null, targetClass);
    HUDWAYApp.appEvents.activity.getSlidingMenu().setOnClosedListener(null);
  }
}
