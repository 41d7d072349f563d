/*
 * Turns one geocoder JSON object into an Address by copying its coordinates and selected address
 * fields into the attributes map under fixed keys. Each field is read in its own try block, so a
 * missing key only logs a stack trace and the other fields are still read. The result is always a
 * new Address, which may hold no attributes at all. parseRoutesResponse runs it once for each
 * object in a response.
 */
package unnamed;

import android.location.Location;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddressParser {
	public static Address parseAddress(JSONObject r) {
		Address address = new Address();
		
		try {
			double lat = r.getDouble("lat");
			double lon = r.getDouble("lon");
			// Both lat and lon must be present; if either is missing, no location is stored.
			Location addressLocation = new Location("");
			addressLocation.setLatitude(lat);
			addressLocation.setLongitude(lon);
			address.attributes.put("location", addressLocation);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			r.getString("class");
			r.getString("type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONObject addr = null;
		try {
			addr = r.getJSONObject("address");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Address
		if (addr != null) {
			String streetNumber = null;
			try {
				streetNumber = addr.getString("house_number");
				address.attributes.put("street_number", streetNumber);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String route = null;
			try {
				route = addr.getString("road");
				address.attributes.put("route", route);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// City wins over village, and village wins over hamlet. Each fallback runs only when
			// the earlier key was absent, and if none is present, null is still passed to put
			// under the level-2 key.
			String areaLevel_2 = null;
			try {
				areaLevel_2 = addr.getString("city");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (areaLevel_2 == null) {
				try {
					areaLevel_2 = addr.getString("village");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (areaLevel_2 == null) {
				try {
					areaLevel_2 = addr.getString("hamlet");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}			
			address.attributes.put("administrative_area_level_2", areaLevel_2);
			
			String areaLevel_1 = null;
			try {
				areaLevel_1 = addr.getString("state");
				address.attributes.put("administrative_area_level_1", areaLevel_1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Locality takes city_district, or else country. Like the level-2 key, it is put even
			// when both are absent.
			String locality = null;
			try {
				locality = addr.getString("city_district");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (locality == null) {
				try {
					locality = addr.getString("country");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}			
			address.attributes.put("locality", locality);
			
			String country = null;
			try {
				country = addr.getString("country_code");
				address.attributes.put("country", country);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}		
		
		return address;
	}
}
