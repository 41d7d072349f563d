/*
 * Lets the user pick a destination address from a search field and two lists, top addresses and
 * history, each backed by its own AddressAdapter. Address lists are loaded on the shared
 * LooperThread by TopAddressesLoader, and callback and listener objects write results back through
 * the static accessors. refreshContent attaches the adapters and comparator that loadContent
 * creates, so they stay null unless loadContent ran first with extras. Searching sends the query
 * to a MapService, deleting and saving post tasks to the looper thread, and finishWithResult
 * returns a non-empty Address in the result intent.
 */
package com.EVLARIX.HUDWAY.Controllers.AddressPage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.Controllers.Common.ModalPageActivity;
import com.EVLARIX.HUDWAY.R;

import java.util.List;

import unnamed.AddressAdapter;
import unnamed.AddressDistanceComparator;
import unnamed.AddressEditorActionListener;
import unnamed.AddressEmptyListCallback;
import unnamed.AddressFetchCallback;
import unnamed.AddressFocusListener;
import unnamed.AddressLoadCallback;
import unnamed.MapService;
import unnamed.AddressPageClickListener;
import unnamed.AddressRefreshCallback;
import unnamed.AddressRowClickListener;
import unnamed.DeleteAddressTask;
import unnamed.LocationCallbackForwarder;
import unnamed.LooperThread;
import unnamed.MapServiceFactory;
import unnamed.NavigationUnits;
import unnamed.SaveAddressTask;
import unnamed.SavedAddressRowClickListener;
import unnamed.SharedHolder;
import unnamed.TopAddressesLoader;

public class AddressPageActivity
        extends ModalPageActivity implements View.OnTouchListener {

    // MARK: - Data Members
    
    private RelativeLayout                      searchLayout;

    private EditText                            searchField;
    private ListView					        topList;
    private ListView					        historyList;
    private AddressAdapter						topAdapter;
    private AddressAdapter						historyAdapter;

    private List<Address>			topAddresses;
    private List<Address> 		historyAddresses;

    /**
     * Built in loadContent from the current location in SharedHolder.
     */
    private AddressDistanceComparator			locationLoader;

    /**
     * The address being chosen; set from the incoming extras, replaced through setAddress and
     * returned by finishWithResult.
     */
    private Address _address;

    // MARK: - Accessors

    public static RelativeLayout getSearchLayout(AddressPageActivity instance) {
        return instance.searchLayout;
    }

    /**
     * These static setters and getters let callback and listener classes outside the activity read
     * and replace its private state.
     */
    public static Address setAddress(AddressPageActivity instance, Address address) {
        instance._address = address;
        return address;
    }

    public static List setHistoryAddresses(AddressPageActivity instance, List addresses) {
        instance.historyAddresses = addresses;
        return addresses;
    }

    // Sets the list height to the summed height of all its rows and dividers
    public static void fitListViewHeight(AddressPageActivity instance, ListView listView) {
        // With no adapter the list is left unchanged. Each row is measured at the list's current
        // width and unconstrained height. Because both lists have header views, getAdapter returns
        // the wrapping adapter, so the header row is measured and counted as well.
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            for (int position = 0; position < adapter.getCount(); position++) {
                View rowView = adapter.getView(position, null, null);
                if (rowView != null) {
                    rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    rowView.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += rowView.getMeasuredHeight();
                }
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // One divider per gap between rows: 3 rows of 60 px, padding 10 and divider 2 give 2 *
            // 2 + 190 = 194.
            layoutParams.height = listView.getDividerHeight() * (adapter.getCount() - 1) + totalHeight;
            listView.setLayoutParams(layoutParams);
            listView.requestLayout();
        }
    }

    public static List setTopAddresses(AddressPageActivity instance, List addresses) {
        instance.topAddresses = addresses;
        return addresses;
    }

    public static AddressAdapter getTopAdapter(AddressPageActivity instance) {
        return instance.topAdapter;
    }

    public static Address getAddress(AddressPageActivity instance) {
        return instance._address;
    }

    public static AddressAdapter getHistoryAdapter(AddressPageActivity instance) {
        return instance.historyAdapter;
    }

    public static void reloadAddresses(AddressPageActivity instance) {
        instance.loadAddresses();
    }

    public static List getHistoryAddresses(AddressPageActivity instance) {
        return instance.historyAddresses;
    }

    public static List getTopAddresses(AddressPageActivity instance) {
        return instance.topAddresses;
    }

    public static ListView getHistoryList(AddressPageActivity instance) {
        return instance.historyList;
    }

    public static ListView getTopList(AddressPageActivity instance) {
        return instance.topList;
    }

    public static AddressDistanceComparator getLocationLoader(AddressPageActivity instance) {
        return instance.locationLoader;
    }

    public static EditText getSearchField(AddressPageActivity instance) {
        return instance.searchField;
    }

    // MARK: - Activity Life Cycle

    @Override
    public final void loadContent(final Bundle extras) {
        // With null extras nothing is created, and the address, adapters and comparator stay null.
        if (extras != null) {
            // Uses the same "address" key that finishWithResult writes back.
            this._address = extras.getParcelable("address");

            if (this._address == null) {
                // A missing parcel becomes an empty Address, so the rest of the page can rely on a
                // non-null value.
                this._address = new Address();
            }

            this.topAdapter = new AddressAdapter(this, R.layout.address_row);
            this.historyAdapter = new AddressAdapter(this, R.layout.address_row);
            this.locationLoader = new AddressDistanceComparator(this, SharedHolder.instance.getLocation());
        }
    }

    @Override
    public final void refreshContent() {
        Log.d("AddressPageActivity", "loadPageVisualization()");

        this.searchLayout = (RelativeLayout) this.findViewById(R.id.address_search_layout);

        this.searchField = (EditText) this.findViewById(R.id.address_search_field);

        // Select-all on focus makes typing replace the prefilled address text instead of appending
        // to it.
        this.searchField.setSelected(true);
        this.searchField.setOnClickListener(new AddressPageClickListener(this));
        this.searchField.setOnFocusChangeListener(new AddressFocusListener(this));
        this.searchField.setOnEditorActionListener(new AddressEditorActionListener(this));
        this.searchField.setSelectAllOnFocus(true);

        // Top list
        this.topList = (ListView) this.findViewById(R.id.top_list);
        this.registerForContextMenu(topList);
        this.topList.setOnItemClickListener(new AddressRowClickListener(this));
        // Touching a list triggers onTouch, which hides the keyboard.
        this.topList.setOnTouchListener(this);

        View topHeaderView = View.inflate(this, R.layout.address_list_header, null);
        TextView textView = (TextView) topHeaderView.findViewById(R.id.text);
        textView.setText(R.string.AddressController_top_addresses_title);

        // The guard keeps a single header when refreshContent runs more than once on the same
        // list.
        if (this.topList.getHeaderViewsCount() == 0) {
            this.topList.addHeaderView(topHeaderView);
        }

        // The header is added before setAdapter; on older Android versions, calling addHeaderView
        // after setAdapter throws.
        this.topList.setAdapter(this.topAdapter);

        // History list
        this.historyList = (ListView) this.findViewById(R.id.history_list);
        this.registerForContextMenu(historyList);
        this.historyList.setOnItemClickListener(new SavedAddressRowClickListener(this));
        this.historyList.setOnTouchListener(this);

        View historyHeaderView = View.inflate(this, R.layout.address_list_header, null);
        TextView histotyTextView = (TextView) historyHeaderView.findViewById(R.id.text);
        histotyTextView.setText(R.string.AddressController_history_addresses_title);

        if (this.historyList.getHeaderViewsCount() == 0) {
            this.historyList.addHeaderView(historyHeaderView);
        }

        this.historyList.setAdapter(this.historyAdapter);

        if (this._address != null) {
            Log.d("AddressPageActivity", "_address != null");

            // Prefills the search field with the text form of the current address.
            String addressString = NavigationUnits.describeAddress(this._address);
            this.searchField.setText(addressString);
        }
        else {
            Log.d("AddressPageActivity", "_address == null");
        }

        // Address lists are reloaded on every refresh.
        this.loadAddresses();

        Window window = this.getWindow();
        if (window != null) {
            // Asks for the soft keyboard to be visible when the page is shown.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // Hides the page-state overlay once the views are ready.
        if (this.pageState != null) {
            this.pageState.hide();
        }
    }


    @Override
    public final void releaseResources() {

    }

    @Override
    public final void saveState() {
        this.hideKeyboard();
    }

    @Override
    public final void finishWithResult() {
        Log.d("AddressPageActivity", "closePage()");

        // Only a non-empty address is returned; otherwise the ModalPageActivity implementation
        // handles closing.
        if (this._address != null && !this._address.isEmpty()) {
            Log.d("AddressPageActivity", "_address != null");

            Bundle data = new Bundle();
            // The caller gets the Address in a Bundle under "address", nested under the
            // "return_data" extra.
            data.putParcelable("address", this._address);

            Intent intent = new Intent();
            intent.putExtra("return_data", data);

            this.setResult(Activity.RESULT_OK, intent);
            this.finish();

            // The same animation pair is used by closeAction, so closing looks the same either
            // way.
            this.overridePendingTransition(R.anim.close_activity_page_animation, R.anim.open_activity_page_animation);
        }
        else {
            Log.d("AddressPageActivity", "_address == null");
            super.finishWithResult();
        }
    }


    @Override
    public void setupActionBar(View actionBar) {

    }

    @Override
    public void onBackPressed() {
        // Back always cancels: RESULT_CANCELED and no address is returned.
        this.closeAction(null);
    }

    // MARK: Context Menu

    @Override
    public void onCreateContextMenu(
            final ContextMenu menu,
            final View v,
            final ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(this.getResources().getString(R.string.StagesController_menu_title));
        // The pressed view's id decides the action; any list other than the top list gets the
        // history delete action.
        final int listId = v.getId();
        if (listId == R.id.top_list) {
            // "Delete address" context menu actions
            menu.add(Menu.NONE, AddressPageActivity.DELETE_TOP_CONTEXT_MENU_ACTION_ID, Menu.NONE, this.getResources().getString(R.string.Alerts_delete_alert_button));
        }
        else {
            // "Delete address" context menu actions
            menu.add(Menu.NONE, AddressPageActivity.DELETE_HISTORY_CONTEXT_MENU_ACTION_ID, Menu.NONE, this.getResources().getString(R.string.Alerts_delete_alert_button));
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem menuItem) {
        Log.i("Action", "item select");
        final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
        Address aAddress = null;
        switch (menuItem.getItemId()) {
            case DELETE_TOP_CONTEXT_MENU_ACTION_ID : {
                // menuInfo.position counts the header row as 0, so 1 is subtracted: the first
                // address at position 1 maps to adapter index 0, and the header gives -1, which is
                // rejected.
                int position = menuInfo.position - 1;
                if (position >= 0 && position < this.topAdapter.getCount()) {
                    aAddress = (Address) this.topAdapter.getItem(position);
                }
            }
            break;
            case DELETE_HISTORY_CONTEXT_MENU_ACTION_ID : {
                int position = menuInfo.position - 1;
                if (position >= 0 && position < this.historyAdapter.getCount()) {
                    aAddress = (Address) historyAdapter.getItem(position);
                }
            }
            break;
        }

        // Shows the progress state and posts the delete to the looper thread;
        // AddressRefreshCallback receives the outcome.
        if (aAddress != null) {
            this.pageState.showWithoutMessage();
            AddressRefreshCallback callback = new AddressRefreshCallback(this);
            LooperThread.getInstance().getHandler().post(new DeleteAddressTask(aAddress, callback));
        }

        // Always reports the selection as handled, even when no address matched.
        return true;
    }

    // MARK: - Interface Actions

    public void searchAction(final View sender) {
        Log.i("Action", "search address action");

        // Shows a timed message tagged with CHANGE_ADDRESS_ALERT_ID; cancelling it goes to the
        // LocationCallbackForwarder built around the same loader.
        this.pageState.showTimedMessage(R.string.RoutingController_find_address_name_title, R.string.Network_bad_internet_connection_description, CHANGE_ADDRESS_ALERT_ID);
        final MapService loader = MapServiceFactory.create(this);
        LocationCallbackForwarder callback = new LocationCallbackForwarder(this, loader);
        this.pageState.setOnCancelListener(callback);
        Log.i("AddressPage", "try to search: " +  searchField.getText());
        // Sends the field text with the flag set to true; results go to AddressLoadCallback, which
        // holds both the activity and the loader.
        loader.onQueryWithFlag(
        		searchField.getText().toString(),
                true,
                new AddressLoadCallback(this, loader));
        this.hideKeyboard();
    }

    public void closeAction(final View sender) {
        Log.i("Action", "close action");
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
        
        this.overridePendingTransition(R.anim.close_activity_page_animation, R.anim.open_activity_page_animation);
    }

    // MARK: - Helpers

    private void hideKeyboard() {
        // Does nothing when there is no input method manager or no focused view.
        final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        
        if (inputMethodManager != null) {
            final View currentFocus = this.getCurrentFocus();
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void loadAddresses() {
        AddressFetchCallback callback = new AddressFetchCallback(this);

        // The loader runs on the shared looper thread, and AddressFetchCallback receives its
        // results.
        LooperThread.getInstance().getHandler().post(new TopAddressesLoader(callback));
    }

    /**
     * Logs the address state first. Then only a standard-kind, non-empty address is saved, through
     * a SaveAddressTask posted with an AddressEmptyListCallback. A null, empty or other-kind
     * address goes straight to finishWithResult.
     */
    public static void closePageWithSaveAddress2(AddressPageActivity instance,final boolean isNavigationStart) {
        Log.i("AddressPage", "closePageWithSaveAddress()");

        if (instance._address != null && instance._address.isEmpty() == true) {
            Log.i("AddressPage", "_address isEmpty()");
        }
        else if (instance._address != null) {
            Log.i("AddressPage", "_address !isEmpty()");
        }
        else {
            Log.i("AddressPage", "_address == null");
        }

        if (instance._address != null) {
            Log.i("AddressPage", "_address != null");
            Location location = (Location) instance._address.attributes.get(Address.ATTRIBUTE_LOCATION);
            if (location != null) {
                Log.i("AddressPage", " address location = (" + location.getLatitude() + " " + location.getLongitude());
            }
            Log.i("AddressPage", " address city = " + (String) instance._address.attributes.get(Address.ATTRIBUTE_CITY));
            Log.i("AddressPage", " address street = " + (String) instance._address.attributes.get(Address.ATTRIBUTE_STREET));
            Log.i("AddressPage", " address sub administrative area = " + (String) instance._address.attributes.get(Address.ATTRIBUTE_SUB_ADMINISTRATIVE_AREA));

        }
        else {
            Log.i("AddressPage", "_address == null");
        }

        // KIND_STANDART is 0, which is also the default kind of a new or unparcelled Address.
        if (instance._address != null && instance._address.kind == Address.KIND_STANDART && !instance._address.isEmpty()) {
            Address aAddress = instance._address;

            AddressEmptyListCallback callback = new AddressEmptyListCallback(instance);
            LooperThread.getInstance().getHandler().post(new SaveAddressTask(aAddress, callback));
        }
        else {
            instance.finishWithResult();
        }
    }

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View view, MotionEvent motionEvent) {
		
		// Returns false so the list still receives the touch for scrolling and row clicks after
		// the keyboard is hidden.
		hideKeyboard();
		
		return false;
	}
	
	// MARK: - Constants Declaration
    
    private static final int DELETE_TOP_CONTEXT_MENU_ACTION_ID = 1;
    /**
     * Distinct ids let onContextItemSelected tell which list the delete came from.
     */
    private static final int DELETE_HISTORY_CONTEXT_MENU_ACTION_ID = 2;
    /**
     * Alert id passed to the page state for the address search message.
     */
    private static final int CHANGE_ADDRESS_ALERT_ID = 14;
}
