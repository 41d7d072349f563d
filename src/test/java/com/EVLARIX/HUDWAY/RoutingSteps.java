package com.EVLARIX.HUDWAY;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsManager;

/** Steps of the routing tests, as a user takes them: the routing page, the address page, its lists. */
final class RoutingSteps {

	/** Near the Brandenburger Tor of the stand-in gazetteer. */
	static final double LAT = 52.5163, LON = 13.3777;

	/**
	 * The geo providers: 0 Google, 1 Valhalla with Nominatim, 2 the map-kit page. With 1 and 2 the page draws
	 * its map with osmdroid, whose zoom buttons need MapZoomButtonsShadow.
	 */
	static final int[] PROVIDERS = { 0, 1, 2 };

	private RoutingSteps() {
	}

	/** Stand-in server, a location fix, the provider setting, then the central screen with the routing page. */
	static Activity central(int provider) throws Exception {
		AppDriver.server();
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(LAT);
		here.setLongitude(LON);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		SettingsManager.getInstance().setInt("SettingsMapServiceKey", provider);
		Activity central = Robolectric.buildActivity(CentralActivity.class).setup().get();
		AppDriver.waitUntil(() -> page(central) != null, 5000);
		return central;
	}

	static RoutingPageFragment page(Activity central) {
		for (Fragment f : central.getFragmentManager().getFragments()) {
			if (f instanceof RoutingPageFragment) {
				return (RoutingPageFragment) f;
			}
		}
		return null;
	}

	/** Taps Change on the start or finish row; returns the address page started for its result. */
	static AddressPageActivity openAddressPage(Activity central, boolean start) {
		central.findViewById(start ? R.id.lay_stage_button_start_address : R.id.lay_stage_button_finish_address).performClick();
		Intent request = shadowOf(central).getNextStartedActivityForResult().intent;
		AddressPageActivity page = Robolectric.buildActivity(AddressPageActivity.class, request).setup().get();
		AppDriver.waitUntil(() -> AddressPageActivity.getHistoryAddresses(page) != null, 5000);
		return page;
	}

	/** Types the text and presses the keyboard's search key; returns whether the top list filled when the search ended. */
	static boolean search(AddressPageActivity page, String text) {
		EditText field = page.findViewById(R.id.address_search_field);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppDriver.waitUntil(() -> !page.pageState.overlayShown, 10000);
		return ((ListView) page.findViewById(R.id.top_list)).getAdapter().getCount() > 1;
	}

	/** Taps row (after the header) of a list and hands the page's result back to the central screen. */
	static void pick(Activity central, AddressPageActivity page, int listId, int row) {
		shadowOf((ListView) page.findViewById(listId)).performItemClick(row + 1);
		AppDriver.waitUntil(page::isFinishing, 10000);
		shadowOf(central).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		AppDriver.waitUntil(() -> false, 200);
	}

	/** The texts of every row a list's adapter makes, the header left out. */
	static String rows(ListView list) {
		java.util.List<String> out = new java.util.ArrayList<>();
		android.widget.ListAdapter adapter = list.getAdapter();
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			out.addAll(AppDriver.texts(adapter.getView(i, null, list)));
		}
		return out.toString();
	}

	static String text(Activity central, int id) {
		return ((TextView) central.findViewById(id)).getText().toString();
	}

	/** Taps Find routes; returns whether the route list filled. */
	static boolean buildRoutes(Activity central) {
		RoutingPageFragment page = page(central);
		central.findViewById(R.id.lay_stage_button).performClick();
		return AppDriver.waitUntil(() -> RoutingPageFragment.getTrackAdapter(page).getCount() > 0, 15000);
	}
}
