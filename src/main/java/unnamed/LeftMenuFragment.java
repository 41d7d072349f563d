/*
 * Slide-out menu fragment that holds two lists: a fixed list of navigation items and a one-row
 * user list. Both lists share onItemClick. It marks the tapped row selected, clears the other
 * list's selection, shows the navigator overlay, registers a closed-listener and toggles the
 * sliding menu. The chosen page therefore opens only after the menu has closed. The fragment
 * registers itself on the property bus for the user-changed key, and propertyChanged clears the
 * user row's selection.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;
import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;
import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class LeftMenuFragment extends Fragment implements AdapterView.OnItemClickListener, PropertyListener {
  public LeftMenuAdapter menuAdapter;
  private ListView menuListView;
  public LeftMenuUserAdapter userAdapter;
  private ListView userListView;

  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with no parent, so the root element's layout params are not applied.
    View view = inflater.inflate(R.layout.left_menu_layout, null);
    this.menuListView = (ListView)view.findViewById(R.id.menu_list_view);
    this.userListView = (ListView)view.findViewById(R.id.menu_user_list_view);

    Button rateReviewButton = (Button)view.findViewById(R.id.left_menu_rate_button);
    rateReviewButton.setOnClickListener(new RateButtonClickListener(this));

    return view;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    PropertyBus bus = PropertyBus.getInstance();
    bus.bind(this, SocialHelper.userChangedKey, HUDWAYApp.locationHolder, this);

    this.menuAdapter = new LeftMenuAdapter(getActivity());
    this.userAdapter = new LeftMenuUserAdapter(getActivity());

    // Insertion order fixes the positions onItemClick switches on: 0 separator, 1 routing, 2
    // separator, 3 my stages, 4 settings. Reordering these lines means changing that switch too.
    this.menuAdapter.addItem(new LeftMenuItem(null, 0, 0, 2));
    this.menuAdapter.addItem(new LeftMenuItem(getResources().getString(R.string.Menu_RoutingMenuItem), R.drawable.left_menu_row_owl, 0, 1));
    this.menuAdapter.addItem(new LeftMenuItem(null, 0, 0, 2));
    this.menuAdapter.addItem(new LeftMenuItem(getResources().getString(R.string.Menu_MyStagesMenuItem), R.drawable.left_menu_row_stage, R.drawable.left_menu_row_arrow_blue, 1));
    this.menuAdapter.addItem(new LeftMenuItem(getResources().getString(R.string.Menu_SettingsMenuItem), R.drawable.left_menu_row_settings, R.drawable.left_menu_row_arrow_blue, 1));

    this.menuListView.setAdapter(this.menuAdapter);
    this.userListView.setAdapter(this.userAdapter);

    this.menuListView.setOnItemClickListener(this);
    this.userListView.setOnItemClickListener(this);
  }

  public final void onPause() {
    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();

    // The navigator overlay is hidden on resume unless it is currently carrying a message.
    if (getMenuController().getMessage() == null) {
      getMenuController().hide();
    }
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    Log.i("Action", "item click");

    if (parent.getId() == this.menuListView.getId()) {
      this.menuAdapter.setSelectedPosition(position);
      this.userAdapter.clearSelection();

      // Positions 0 and 2 are disabled separators, so only 1, 3 and 4 arrive here.
      switch (position) {
        case 1:
          this.navigateTo(RoutingPageFragment.class);
        	return;
        case 3:
          this.navigateTo(StagesPageFragment.class);
        	return;
        case 4:
          this.navigateTo(SettingsPageFragment.class);
      }
    }
    else if (parent.getId() == this.userListView.getId()) {
      this.userAdapter.setSelectedPosition(position);
      this.menuAdapter.clearSelection();

      // The user adapter always reports a single row, so 0 is the only position.
      switch (position) {
        case 0:
          // Signed-out users are sent to the login screen instead of the user page.
          if (HUDWAYApp.locationHolder.user == null || (HUDWAYApp.locationHolder.user instanceof FreeUserState)) {
            this.getMenuController().showWithoutMessage();
            // Login opens only once the menu has closed.
            HUDWAYApp.appEvents.activity.getSlidingMenu().setOnClosedListener(new OpenPageOnClosedListener(this, LoginPageActivity.class));
            HUDWAYApp.appEvents.activity.getSlidingMenu().toggle();
          }
          else {
            this.navigateTo(UserPageFragment.class);
          }
        break;
      }
    }
  }

  /**
   * The hosting activity must implement NavigationHost, or this cast throws ClassCastException.
   */
  private LockOverlay getMenuController() {
    return ((NavigationHost)this.getActivity()).getNavigator();
  }

  /**
   * Shows the overlay without a message and registers a listener that opens targetClass once the
   * menu finishes closing. The toggle then starts closing the open menu.
   */
  private void navigateTo(Class targetClass) {
    this.getMenuController().showWithoutMessage();
    HUDWAYApp.appEvents.activity.getSlidingMenu().setOnClosedListener(new ShowPageOnClosedListener(this, targetClass));
    HUDWAYApp.appEvents.activity.getSlidingMenu().toggle();
  }

  public final void propertyChanged() {
    // The catch covers a change that arrives before onActivityCreated has created userAdapter,
    // while the field is still null.
    try {
      this.userAdapter.clearSelection();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
