// Stand-in for the Google Mobile Ads request builder (obfuscated name kept).
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Builds an ad request.
 */
public final class ane {
	private final Set<String> testDevices = new HashSet<String>();

	/**
	 * Adds a test device.
	 */
	public ane a(String deviceId) {
		testDevices.add(deviceId);
		return this;
	}

	public and a() {
		return new and(new HashSet<String>(testDevices));
	}
}
