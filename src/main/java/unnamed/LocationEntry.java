package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A significant place saved for the agent: where it is and what it is called.
 */
final class LocationEntry {

	double latitude;

	double longitude;

	String label;

	/**
	 * The saved places. The agent has no source of places, so there are none.
	 */
	static List<LocationEntry> loadLocations() {
		return new ArrayList<LocationEntry>();
	}
}
