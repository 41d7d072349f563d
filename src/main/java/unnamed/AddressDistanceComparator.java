package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

import android.location.Location;

import java.util.Comparator;

/**
 * Orders addresses nearest first by their distance from the origin given at creation.
 */
public final class AddressDistanceComparator implements Comparator<Address> {

	final AddressPageActivity activity;
	final Location origin;

	public AddressDistanceComparator(AddressPageActivity activity, Location origin) {
		this.activity = activity;
		this.origin = origin;
	}

	@Override
	public final int compare(Address a, Address b) {
		return Double.compare(GeoUtils.distanceMeters(origin, a.getLocation()),
				GeoUtils.distanceMeters(origin, b.getLocation()));
	}
}
