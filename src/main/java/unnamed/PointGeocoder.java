/*
 * Reverse-geocodes one location: start5 asks the page's geocoding script for its coordinates, and
 * onScriptResult, reached through PointGeocoderCallback, parses the JSON reply and keeps the first
 * Address. Standalone lookups report through MainThreadLocationCallback; route lookups carry an
 * index naming the route that StartAddressCallback2 or FinishAddressCallback2 updates.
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

public final class PointGeocoder extends WebGeoTask {

	private Location location;
	/**
	 * Null until a reply with at least one member is parsed; the callbacks treat null as failure.
	 */
	Address address;
	/**
	 * Only route address lookups set this, so a standalone lookup keeps 0.
	 */
	public int index;

	public PointGeocoder(YandexMapBridge bridge, Location location) {
		super(bridge);
		this.location = location;
	}

	@Override
	@SuppressLint("JavascriptInterface")
	public final void start5() {
		super.start5();

		// Example: latitude 10.5, longitude 20.25 gives javascript:geocoding([10.5,20.25]), an
		// array argument unlike NameGeocoder's text query.
		String js = "javascript:geocoding([" + this.location.getLatitude() + ","
				+ this.location.getLongitude() + "])";
		this.bridge.loadScript(js, new PointGeocoderCallback(this));
	}

	@Override
	public final void onScriptResult(String result) {
		// An empty reply is reported as a "Network" error before any parsing, apart from the "Geo"
		// errors used below for empty or malformed JSON.
		if (result != null && result.length() == 0) {
			finish(new ServiceError("Network", 100, ""));
			return;
		}
		try {
			this.json = new JSONObject(result);
			JSONArray collection = this.json.getJSONObject(
					"GeoObjectCollection").getJSONArray("featureMember");

			List<Address> addresses = new ArrayList<Address>();

			// Every member is parsed even though only the first is kept, so a malformed later
			// member still fails the whole lookup through JSONException.
			for (int i = 0; i < collection.length(); i++) {
				Address address = new Address();

				JSONObject child = collection.getJSONObject(i).getJSONObject(
						"GeoObject");

				// "pos" holds longitude and latitude separated by a space
				JSONObject nik = child.getJSONObject("Point");
				String loc = nik.getString("pos");
				String[] latlng = loc.split(" ");
				// Example: pos "20.25 10.5" gives lat 10.5 and lng 20.25, the reverse of the order
				// used in the script argument.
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

				// Each level below Country is optional; an absent or null level ends the walk and
				// the address keeps what was gathered so far.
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

				// DependentLocality only adds a name; the walk carries on from Locality to
				// Thoroughfare.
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

			if (addresses.size() == 0) {
				finish(new ServiceError("Geo", 2, "empty address result"));
			} else {
				// The first member is taken as the answer and the rest are discarded.
				this.address = addresses.get(0);
				finish((ServiceError) null);
			}
		} catch (JSONException e) {
			finish(new ServiceError("Geo", 2, "empty address result"));
		}
	}

}
