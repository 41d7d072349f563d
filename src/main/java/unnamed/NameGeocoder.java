/*
 * Finds places matching a text query near the current location by calling the page's geocoding
 * script and turns the JSON reply into Address objects. start5 builds the script and hands a
 * NameGeocoderCallback to the bridge, which passes the raw text to onScriptResult; that fills
 * addresses and ends the task through finish. NameResultRunnable then reads addresses together
 * with the inherited result.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.location.Location;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NameGeocoder extends WebGeoTask {

	private String name;
	/**
	 * Set only by onScriptResult: an empty list goes with a "Geo" error, while a JSON error leaves
	 * it as it was.
	 */
	List addresses;

	public NameGeocoder(YandexMapBridge bridge, String name) {
		super(bridge);
		this.name = name;

	}

	@Override
	@SuppressLint("JavascriptInterface")
	public final void start5() {
		super.start5();

		// search within one degree around the current location
		Location location_local = SharedHolder.instance.getLocation();

		// Example: at latitude 10, longitude 20 the corners become 9,19 and 11,21.
		Location location1 = new Location("");
		location1.setLatitude(location_local.getLatitude() - 1);
		location1.setLongitude(location_local.getLongitude() - 1);

		Location location2 = new Location("");
		location2.setLatitude(location_local.getLatitude() + 1);
		location2.setLongitude(location_local.getLongitude() + 1);

		// JSONObject.quote turns the query into a quoted, escaped literal, so a name like a"b
		// reaches the script as "a\"b" instead of breaking the call.
		String js = "javascript:geocoding(" + JSONObject.quote(NameGeocoder.this.name) + ","
				+ location1.getLatitude() + "," + location1.getLongitude()
				+ "," + location2.getLatitude() + "," + location2.getLongitude()
				+ ")";

		// The bridge keeps a single listener, so the reply goes to whichever task called
		// loadScript last.
		NameGeocoder.this.bridge.loadScript(js, new NameGeocoderCallback(
				NameGeocoder.this));
	}

	@Override
	public final void onScriptResult(String result) {
		try {
			this.json = new JSONObject(result);
			JSONArray collection = this.json.getJSONObject(
					"GeoObjectCollection").getJSONArray("featureMember");

			List<Address> addresses = new ArrayList<Address>();

			// Each featureMember becomes one Address; its address tree is walked from Country
			// inward and the walk stops at the first missing level, so a member with no
			// AdministrativeArea holds only location and country.
			for (int i = 0; i < collection.length(); i++) {
				Address address = new Address();

				JSONObject child = collection.getJSONObject(i).getJSONObject(
						"GeoObject");

				// "pos" holds longitude and latitude separated by a space
				JSONObject nik = child.getJSONObject("Point");
				String loc = nik.getString("pos");
				String[] latlng = loc.split(" ");
				// Example: pos "20.5 10.25" gives lat 10.25 and lng 20.5.
				double lat = Double.parseDouble(latlng[1]);
				double lng = Double.parseDouble(latlng[0]);

				Location l = new Location("");
				l.setLatitude(lat);
				l.setLongitude(lng);

				address.attributes.put("location", l);

				nik = child.getJSONObject("metaDataProperty");
				nik = nik.getJSONObject("GeocoderMetaData");
				nik = nik.getJSONObject("AddressDetails");
				nik = nik.getJSONObject("Country");

				String country = nik.getString("CountryName");
				address.attributes.put("country", country);

				// isNull is true for an absent key and for JSON null alike, so either one ends the
				// walk here.
				if (nik.isNull("AdministrativeArea")) {
					addresses.add(address);
					continue;
				}

				nik = nik.getJSONObject("AdministrativeArea");

				if (!nik.isNull("AdministrativeAreaName")) {
					String aAName = nik.getString("AdministrativeAreaName");
					address.attributes.put("administrative_area_level_1", aAName);
				}

				if (nik.isNull("SubAdministrativeArea")) {
					addresses.add(address);
					continue;
				}

				nik = nik.getJSONObject("SubAdministrativeArea");

				if (!nik.isNull("SubAdministrativeAreaName")) {
					String saAName = nik.getString("SubAdministrativeAreaName");
					address.attributes.put("locality", saAName);
				}

				if (nik.isNull("Locality")) {
					addresses.add(address);
					continue;
				}

				nik = nik.getJSONObject("Locality");

				if (!nik.isNull("LocalityName")) {
					String lName = nik.getString("LocalityName");
					address.attributes.put("administrative_area_level_2", lName);
				}

				// DependentLocality only adds a name; the walk continues from Locality.
				if (!nik.isNull("DependentLocality")) {
					JSONObject dependent = nik.getJSONObject("DependentLocality");

					if (!dependent.isNull("DependentLocalityName")) {
						String dlName = dependent
								.getString("DependentLocalityName");
						address.attributes.put("establishment", dlName);
					}

				}

				if (nik.isNull("Thoroughfare")) {
					addresses.add(address);
					continue;
				}

				nik = nik.getJSONObject("Thoroughfare");

				if (!nik.isNull("ThoroughfareName")) {
					String tName = nik.getString("ThoroughfareName");
					address.attributes.put("route", tName);
				}

				if (nik.isNull("Premise")) {
					addresses.add(address);
					continue;
				}

				nik = nik.getJSONObject("Premise");

				if (!nik.isNull("PremiseNumber")) {
					String pNumber = nik.getString("PremiseNumber");
					address.attributes.put("street_number", pNumber);
				}

				addresses.add(address);

			}

			this.addresses = addresses;

			// An empty collection is reported as a "Geo" error rather than as a successful empty
			// list.
			if (this.addresses.size() == 0) {
				this.finish(new ServiceError("Geo", 2,
						"empty address result"));
			} else {
				this.finish((ServiceError) null);
			}

		} catch (JSONException e) {
			// A missing required key, such as Point or CountryName, throws JSONException and is
			// reported the same way as an empty result.
			this.finish(new ServiceError("Geo", 2,
					"empty address result"));
		}
	}

}
