// Stand-in for the Google Mobile Ads request (obfuscated name kept).
package unnamed;

import java.util.Set;

/**
 * An ad request; it lists the devices that get test ads.
 */
public final class and {
	/**
	 * The id that marks an emulator as a test device.
	 */
	public static final String a = "TEST_EMULATOR";

	public final Set<String> testDevices;

	and(Set<String> testDevices) {
		this.testDevices = testDevices;
	}
}
