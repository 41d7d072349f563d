// Stand-in for Google Play services client code (not served): Boolean to byte for parcel blocks.
package unnamed;

/**
 * A Boolean as a byte: null -1, true 1, false 0.
 */
public final class BooleanBytes {

	private BooleanBytes() {
	}

	public static byte toByte(Boolean value) {
		if (value == null) {
			return -1;
		}
		return value.booleanValue() ? (byte) 1 : (byte) 0;
	}
}
