package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The distance maths that route progress, address sorting and the map camera rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeoUtilsTest {

	@Test
	public void distanceIsGreatCircleAndZeroWithoutAFix() {
		Location a = GeoUtils.makeLocation(0, 0);
		assertEquals(111226, GeoUtils.distanceMeters(a, GeoUtils.makeLocation(0, 1)), 5);
		assertEquals(Math.PI * 6372795, GeoUtils.distanceMeters(a, GeoUtils.makeLocation(0, 180)), 1);
		assertEquals(0, GeoUtils.distanceMeters(a, null), 0);
	}

	@Test
	public void sameLocationComparesAltitudeToo() {
		Location a = GeoUtils.makeLocation(55.75, 37.62);
		Location b = GeoUtils.makeLocation(55.75, 37.62);
		assertTrue(GeoUtils.isSameLocation(a, b));
		b.setAltitude(10);
		assertFalse(GeoUtils.isSameLocation(a, b));
		assertFalse(GeoUtils.isSameLocation(a, null));
	}
}
