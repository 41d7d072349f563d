package unnamed;

import android.view.VelocityTracker;

/**
 * Reads a pointer's horizontal velocity from a tracker.
 */
interface VelocityReader {
	float getVelocity(VelocityTracker tracker, int pointerId);
}
