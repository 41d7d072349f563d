/*
 * Velocity reader that ignores the pointer id and returns the tracker's overall horizontal
 * velocity.
 */
package unnamed;

import android.view.VelocityTracker;

final class LegacyXVelocityReader implements VelocityReader {

	@Override
	@SuppressWarnings("deprecation")
	public final float getVelocity(VelocityTracker tracker, int pointerId) {
		return tracker.getXVelocity();
	}
}
