/*
 * Velocity reader that returns the horizontal velocity of the given pointer id.
 */
package unnamed;

import android.view.VelocityTracker;

final class PointerXVelocityReader implements VelocityReader {

	@Override
	public final float getVelocity(VelocityTracker tracker, int pointerId) {
		return tracker.getXVelocity(pointerId);
	}
}
