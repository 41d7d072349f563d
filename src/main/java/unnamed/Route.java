/*
 * Track2 point list carrying the addresses, locations and route index of one directions result,
 * plus a random uuid used as cache key.
 */
package unnamed;

import android.location.Location;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.UUID;

public final class Route extends Track2
{
	public Address startAddress;
	public Address finishAddress;
	public int routeIndex;
	public Location startLocation;
	public Location finishLocation;

	String uuid;
	
	public Route()
	{
		super();
		uuid = UUID.randomUUID().toString();
	}
}
