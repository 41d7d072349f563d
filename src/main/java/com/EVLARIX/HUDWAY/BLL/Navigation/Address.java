/*
 * Holds one geocoded place as a raw map of attribute values keyed by the ATTRIBUTE_* strings, with
 * an android Location stored under the location key. Only the map goes through a Parcel:
 * writeToParcel writes it and the Parcel constructors read it back, so kind and flags come back as
 * 0 after unparcelling. getPoint and getLocation both read the location entry, and toString prints
 * each known attribute, with an empty string where one is missing.
 */
package com.EVLARIX.HUDWAY.BLL.Navigation;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AddressCreator;
import unnamed.LatLng2;
import unnamed.PointProvider;

public class Address implements Parcelable, PointProvider{
	
	public int kind;
	public int flags;
	
	public Map attributes = new HashMap();
	
	// Attribute keys
	public static final String ATTRIBUTE_COUNTRY    = "country";
	public static final String ATTRIBUTE_CITY       = "administrative_area_level_2";
	public static final String ATTRIBUTE_STREET     = "route";
	public static final String ATTRIBUTE_SUB_ADMINISTRATIVE_AREA     = "locality";
	public static final String ATTRIBUTE_LOCATION   = "location";
	
	public static final int KIND_STANDART = 0;
	
	/**
	 * Delegates to the private Parcel constructor; the byte argument is ignored.
	 */
	public Address(Parcel in, byte unused) {
		this(in);
	}
	
	public Address() {
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Address(Parcel in){
		// Replaces the field's empty map with the map read from the parcel.
		this.attributes = in.readHashMap(HashMap.class.getClassLoader());
	}
	
	/**
	 * True when no attribute is stored; the address page uses this to decide whether there is
	 * anything to return or save.
	 */
	public final boolean isEmpty() {
		return attributes.isEmpty();
	}
	
	@Override
	public String toString() {
		if(attributes == null || attributes.isEmpty()) {
			return "Address: []";
		}
		String country = (String)attributes.get(ATTRIBUTE_COUNTRY);
		String city    = (String)attributes.get(ATTRIBUTE_CITY);
		String street  = (String)attributes.get(ATTRIBUTE_STREET);
		String subArea = (String)attributes.get(ATTRIBUTE_SUB_ADMINISTRATIVE_AREA);
		Location location = (Location)attributes.get(ATTRIBUTE_LOCATION);
		
		return String.format(Locale.US, "Address: [country: %s, city: %s, street: %s, sub administrative area: %s, location: %s]", 
				country != null ? country : "",
				city != null ? city : "",
				street != null ? street : "",
				subArea != null ? subArea : "",
				location != null ? location.toString() : "");
	}

	@Override
	public final LatLng2 getPoint() {
		// Precondition: a Location must be stored under ATTRIBUTE_LOCATION, otherwise l is null
		// and getLatitude throws NullPointerException.
		Location l = (Location)attributes.get(ATTRIBUTE_LOCATION);
		return new LatLng2(l.getLatitude(), l.getLongitude());
	}
	
	public final Location getLocation() {
		return (Location)attributes.get(ATTRIBUTE_LOCATION);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(this.attributes);
	}
	
	public static final Creator<Address> CREATOR = new AddressCreator();
}
