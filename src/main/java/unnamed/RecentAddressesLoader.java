/*
 * Reads the most recently used stored addresses, newest first, and turns each row into an Address
 * with the same attribute keys AddressDatabase uses. It posts the list to the main looper, where
 * RecentAddressesCallback hands it to the listener. With no exclusions it returns up to 40 rows;
 * when addresses are excluded by their kind ids it returns up to 37 of the rest. The query runs on
 * whatever thread calls run, and only delivery moves to the main thread.
 */
package unnamed;

import android.database.Cursor;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.ArrayList;
import java.util.List;

public final class RecentAddressesLoader implements Runnable {

	final List<Address> excluded;
	final AddressListener listener;
	

	public RecentAddressesLoader(List<Address> excluded, AddressListener listener) {
		this.excluded = excluded;
		this.listener = listener;
	}
	

	@Override
	public final void run() {
		// Extracting addresses
		List<Address> result = new ArrayList<Address>();
		Address currentResult = null;

		Cursor cursor = null;

		// A null or an empty exclusion list both take the unfiltered query.
		if (excluded == null || excluded.size() == 0) {
			// Query
	        cursor = AddressDatabase.helper.database.query(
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
	                        "last_time_of_usage"}, 
	                    null, 
	                    null, 
	                    null, null, "last_time_of_usage DESC", "40" );
		}
		else {
			String where = "";
			// Joins one id != clause per excluded address with AND and no trailing AND; for
			// excluded ids 3 and 7 the clause becomes id != 3 AND id != 7 followed by a space.
			for (int i = 0; i < excluded.size(); i++) 
				where += ((i + 1) != excluded.size()) ? "id != " + excluded.get(i).kind + " AND " : "id != " + excluded.get(i).kind + " ";
			
			// Query excluding the given addresses
	        cursor = AddressDatabase.helper.database.query(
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
	                        "last_time_of_usage"}, 
	                    where, 
	                    null, 
	                    null, null, "last_time_of_usage DESC", "37" );
		}
        
		// Both branches above assign cursor, so this only guards against a null cursor coming back
		// from the query itself.
		if (cursor != null) {
	        while (cursor.moveToNext()) {
                // extracting values
                int id = cursor.getInt(0);                //address id
                String country = cursor.getString(1);       //country
                String state = cursor.getString(2);         //state
                String sub_region = cursor.getString(3);    //sub region
                String city = cursor.getString(4);          //city
                String street = cursor.getString(5);        //street
                String build_number = cursor.getString(6);  //building number
                double lat = cursor.getDouble(7);           //latitude
                double lon = cursor.getDouble(8);           //longitude
                // Column 9 is last_time_of_usage in Unix seconds, stored below under the
                // last_usage key.
                long date = cursor.getLong(9);              //date

				// result
                currentResult = new Address();
                // kind holds the row id, which DeleteAddressTask and later exclusion lists read
                // back.
                currentResult.kind = id;
                
				// push data to address
				if (country != null)
					currentResult.attributes.put("country", country);
				
				if (state != null)
					currentResult.attributes.put("administrative_area_level_1", state);
				
				if (sub_region != null)
					currentResult.attributes.put("locality", sub_region);
				
				if (city != null)
					currentResult.attributes.put("administrative_area_level_2", city);
				
				if (street != null)
					currentResult.attributes.put("route", street);
				
				if (build_number != null)
					currentResult.attributes.put("street_number", build_number);
				
                // Only the stored coordinates are restored, under an empty provider name.
                Location l = new Location("");
                l.setLatitude(lat);
                l.setLongitude(lon);
				currentResult.attributes.put("location", l);
				currentResult.attributes.put("last_usage", date);
                
                result.add(currentResult);
            }
	        cursor.close();
		}
        
        
        // Returning result
        final List<Address> res3 = result;

        Handler h = new Handler(Looper.getMainLooper());
        // Delivery is posted to the main looper, so the listener never runs on the thread that did
        // the query.
        h.post(new RecentAddressesCallback(this, res3));
    
	}

}
