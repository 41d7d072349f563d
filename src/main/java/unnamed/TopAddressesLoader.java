/*
 * Loads the three stored addresses with the highest use counts, highest first, and converts each
 * row into an Address with the same attribute keys AddressDatabase writes. It posts the list to
 * the main looper, where TopAddressesCallback delivers it. The query runs on the calling thread;
 * only delivery moves to the main thread. Fewer than three rows give a shorter list, and an empty
 * table gives an empty one.
 */
package unnamed;

import android.database.Cursor;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.ArrayList;
import java.util.List;

public final class TopAddressesLoader implements Runnable {

	final AddressListener listener;
	

	public TopAddressesLoader(AddressListener reactor) {
		this.listener = reactor;
	}
	

	@Override
	public final void run() {
		// Extracting addresses
		List<Address> result = new ArrayList<Address>();
		Address currentResult = null;
		
		// Query
        Cursor cursor = AddressDatabase.helper.database.query(
                "address", 
                new String[] { 
                        "id", 
                        "country", 
                        "state", 
                        "sub_region", 
                        "city", 
                        "street", 
                        "build_number",
                        "lat",
                        "lon",
                        "last_time_of_usage",
                        "number_of_uses" }, 
                    null, 
                    null, 
                    null, null, "number_of_uses DESC", "3" );
        
        // Rows come ordered by number_of_uses DESC with limit 3; rows with equal counts come in
        // whatever order the database returns.
        while (cursor.moveToNext()) {
                // extracting values
                int id = cursor.getInt(0);                  //address id
                String country = cursor.getString(1);       //country
                String state = cursor.getString(2);         //state
                String sub_region = cursor.getString(3);    //sub region
                String city = cursor.getString(4);          //city
                String street = cursor.getString(5);        //street
                String build_number = cursor.getString(6);  //building number
                double lat = cursor.getDouble(7);           //latitude
                double lon = cursor.getDouble(8);           //longitude
                long last_usage = cursor.getLong(9);        //last usage

				// result
                currentResult = new Address();
                // kind carries the row id, the same field AddressDatabase and DeleteAddressTask
                // use to find the row.
                currentResult.kind = id;
                
				// push data to address
				if (country != null)
					currentResult.attributes.put("country", country);
				
				if (state != null)
					currentResult.attributes.put("administrative_area_level_1", state);
				
				// sub_region maps back to locality and city to administrative_area_level_2,
				// mirroring the insert in AddressDatabase.
				if (sub_region != null)
					currentResult.attributes.put("locality", sub_region);
				
				if (city != null)
					currentResult.attributes.put("administrative_area_level_2", city);
				
				if (street != null)
					currentResult.attributes.put("route", street);
				
				if (build_number != null)
					currentResult.attributes.put("street_number", build_number);
				
                // Only coordinates are restored, and the location gets an empty provider name.
                Location l = new Location("");
                l.setLatitude(lat);
                l.setLongitude(lon);
				currentResult.attributes.put("location", l);
				// last_usage is the stored Unix-seconds time, boxed to a Long.
				currentResult.attributes.put("last_usage", last_usage);
                
                result.add(currentResult);
                
        }
        cursor.close();
        
        
        // Returning result
        final List<Address> res3 = result;

        // A main-looper handler makes the listener run on the main thread, whichever thread ran
        // this query.
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new TopAddressesCallback(this, res3));
        
	}

}
