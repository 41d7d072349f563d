/*
 * Keeps a usage-counted table of addresses. resolveAddress finds a stored row for an Address
 * either by its exact coordinates or by its kind field used as a row id. It then bumps that row's
 * use count and time, or inserts a new row with a count of 1. loadById and findNearbyAddresses
 * turn rows back into attribute maps using the same keys the insert reads, and updateUsage writes
 * the counter. All methods go through the static helper, which must be set before any call; while
 * they run, kind carries the row id and flags carries the use count.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;
import android.util.Log;
import android.util.Pair;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * A static-only holder: every method reads and writes through helper, so calls from several
 * threads share one database object.
 */
public final class AddressDatabase {

	// helper for the database
	public static DatabaseHelper helper;

	
	/**
	 * Update number of uses of the address
	 * @param n	current number of uses
	 * @param id	address id
	 */
	private static void updateUsage(int n, int id) {
	    // Writes n + 1 instead of incrementing in SQL, so the caller must pass the count it last
	    // read; for example, n = 4 stores 5.
	    ContentValues cv = new ContentValues();	
        cv.put("number_of_uses", n + 1); // number of uses
        // Time is stored in whole Unix seconds, the same unit the insert in resolveAddress uses,
        // so ordering by last_time_of_usage compares like values.
        cv.put("last_time_of_usage", System.currentTimeMillis() / 1000);	
	    
	    // updating row
        helper.database.update("address", cv, "id = " + id, null);
	}

	
	/**
	 * Resolve the address
	 * @param address	address to resolve
	 */
    public static void resolveAddress(Address address) {
    	// Any exception below, such as a missing location reaching findNearbyAddresses, is caught
    	// and printed, so callers get no error signal and the address keeps whatever fields were
    	// set before the failure.
    	try {
    		// finding the address in database
    		Pair<Integer, Integer> p = new Pair<Integer, Integer>(0, 0);
    		
    		// The location attribute drives the first lookup; without it the exact-coordinate
    		// query is skipped and p stays (0, 0).
    		Location location  = (Location)address.attributes.get("location");
    		if (location != null) {
    			Double lat = location.getLatitude();
    			Double lon = location.getLongitude();
    			
        		// Matches only rows with exactly equal latitude and longitude, not rows within
        		// some distance.
        		Cursor cursor = helper.database.query(
        				"address", 
        				new String[] { "id", "number_of_uses"}, 
        				"lat = ? AND lon = ?", 
        				new String[] { String.valueOf(lat), String.valueOf(lon) }, 
        				null, null, null);
        		
        		// p holds (number_of_uses, id) in that order, which is what updateUsage(p.first,
        		// p.second) expects; a row with zero uses falls through to the branches below.
        		if (cursor.moveToFirst())
        			p = new Pair<Integer, Integer>(cursor.getInt(1), cursor.getInt(0));
        		else
        			p = new Pair<Integer, Integer>(0, 0);
        		cursor.close();
    		}
    		
    		// updating existing or inserting a new address
    		if (p.first > 0) {
    			// updating usage
    			updateUsage(p.first, p.second);
    		}
    		else {
                // A positive kind is taken as an existing row id: the row is reloaded first so
                // flags holds its current count before that count is bumped.
                if (address.kind > 0) {
                    
                    // read the stored address and update its usage
                    loadById(address);
                    // flags was just set from number_of_uses by loadById; if no row had that id,
                    // flags keeps its earlier value and the update matches no row.
                    updateUsage(address.flags, address.kind);
                }
                else {
                    // trying to find the address in the same location
                    List<Address> addrs = findNearbyAddresses(address);
                    
                    // No stored row shares these coordinates, so a new row is inserted; otherwise
                    // the first match is reused.
                    if (addrs.size() == 0) {   
                        
                        // extracting fields
                        String country  = (String)address.attributes.get("country");
                        // locality goes into sub_region and administrative_area_level_2 into city;
                        // loadById and the loaders map them back with the same pairing.
                        String admin1   = (String)address.attributes.get("administrative_area_level_1");
                        String local    = (String)address.attributes.get("locality");
                        String admin2   = (String)address.attributes.get("administrative_area_level_2");
                        String route    = (String)address.attributes.get("route");
                        String strnum   = (String)address.attributes.get("street_number");
                        // Location is read again and must be non-null here, or getLatitude throws
                        // and the outer catch ends the call.
                        Location loc    = (Location)address.attributes.get("location");
                        
                        // insert
                        long timeInSeconds = System.currentTimeMillis() / 1000; 
                        ContentValues cv = new ContentValues();
                        
                        cv.put("country", country);                         // country
                        cv.put("state", admin1);                            // admin area 1
                        cv.put("sub_region", local);                        // local
                        cv.put("city", admin2);                             // admin area 2
                        cv.put("street", route);                            // route
                        cv.put("build_number", strnum);                     // street number
                        cv.put("lat", loc.getLatitude());                   // latitude
                        cv.put("lon", loc.getLongitude());                  // longitude 
                        cv.put("last_time_of_usage", timeInSeconds);        // last usage 
                        // A new row starts with one use because this call counts as its first.
                        cv.put("number_of_uses", 1);                        // number of uses = 1
                        
                        // inserting row
                        int addressId = (int)helper.database.insert("address", null, cv);
                        // insert gives back the new row id, and only a positive id is treated as
                        // success.
                        if (addressId > 0)
                            Log.i("", "DBAddress insertAddress() OK");
                        else
                            Log.e("", "DBAddress insertAddress() failed!");

                        // result of inserting
                        if (addressId > 0)
                            address.kind = addressId;
                        else
                            Log.e("DBAddress", "insertAddressWithCheck() error");
                    }
                    else {
                        // Takes the id of the first row the database returned with these
                        // coordinates; any other matches are left untouched.
                        address.kind = addrs.get(0).kind;
                        loadById(address);
                        updateUsage(address.flags, address.kind);
                    }
                }
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Reads the stored row of the address into the given address object
     * @param address	address whose row is read
     */
    private static void loadById(Address address) {
    		// querying
            Cursor cursor = helper.database.query(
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
                        "id = " + address.kind, 
                        null, null, null, null, "1" );
            
            // The query has limit 1, so this loop runs at most once; when no row has id = kind,
            // the address is left as it was.
            while (cursor.moveToNext()) {
                    // extracting values
                    int id = cursor.getInt(0);                  // address id
                    String country = cursor.getString(1);       // country
                    String state = cursor.getString(2);         // state
                    String sub_region = cursor.getString(3);    // sub region
                    String city = cursor.getString(4);          // city
                    String street = cursor.getString(5);        // street
                    String build_number = cursor.getString(6);  // building number
                    double lat = cursor.getDouble(7);           // latitude
                    double lon = cursor.getDouble(8);           // longitude
                    long last_usage = cursor.getLong(9);        // last usage
                    int number_of_uses = cursor.getInt(10);     // number of uses 

                    // result
                    Address res = address;
                    // res is the caller's own object, not a new one, so every put below changes
                    // the passed Address in place.
                    res.kind = id;

                    // push data to address
                    if (country != null)
                        res.attributes.put("country", country);
                    
                    // Null columns are skipped, so an attribute already in the map survives when
                    // the stored column is empty.
                    if (state != null)
                        res.attributes.put("administrative_area_level_1", state);
                    
                    if (sub_region != null)
                        res.attributes.put("locality", sub_region);
                    
                    if (city != null)
                        res.attributes.put("administrative_area_level_2", city);
                    
                    if (street != null)
                        res.attributes.put("route", street);
                    
                    if (build_number != null)
                        res.attributes.put("street_number", build_number);
                    
                    // The location is rebuilt from the stored coordinates with an empty provider
                    // name, replacing any location the caller had.
                    Location l = new Location("");
                    l.setLatitude(lat);
                    l.setLongitude(lon);
                    res.attributes.put("location", l);
                    
                    // last_usage is stored as a Long in seconds, matching the last_time_of_usage
                    // column.
                    res.attributes.put("last_usage", new Long(last_usage));
                    // flags receives the use count that resolveAddress then passes to updateUsage.
                    res.flags = number_of_uses;
                    
            }
            cursor.close();
    }
        
    /**
     * Find stored addresses with the same coordinates
     * @param address	address to find
     * @return			list of addresses found
     */
    private static List<Address> findNearbyAddresses(Address address) {
    	// extracting location
		Location location  = (Location)address.attributes.get("location");
    	
		// result
		List<Address> res = new ArrayList<Address>();
		
		// querying
        Cursor cursor = helper.database.query(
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
                    "lat = " + location.getLatitude() + " AND lon = " + location.getLongitude(), 
                    null, null, null, null, null );
        
        // Unlike loadById, each row becomes a new Address, so the input object is not changed. The
        // result has no limit and no set order, and an empty list means no exact coordinate match.
        while (cursor.moveToNext()) {
                // extracting values
                int id = cursor.getInt(0);                  // address id
                String country = cursor.getString(1);       // country
                String state = cursor.getString(2);         // state
                String sub_region = cursor.getString(3);    // sub region
                String city = cursor.getString(4);          // city
                String street = cursor.getString(5);        // street
                String build_number = cursor.getString(6);  // building number
                double lat = cursor.getDouble(7);           // latitude
                double lon = cursor.getDouble(8);           // longitude
                long last_usage = cursor.getLong(9);        // last usage
                int number_of_uses = cursor.getInt(10);     // number of uses 

				// result
                Address currentResult = new Address();
                // kind carries the row id, which resolveAddress copies into the caller's address.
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
				
                Location l = new Location("");
                l.setLatitude(lat);
                l.setLongitude(lon);
				currentResult.attributes.put("location", l);
				// The long is boxed automatically to a Long, the same type loadById stores.
				currentResult.attributes.put("last_usage", last_usage);
				currentResult.flags = number_of_uses;
                
                res.add(currentResult);
                
        }
        cursor.close();
        
        // return result
        return res;
    }
    
}
