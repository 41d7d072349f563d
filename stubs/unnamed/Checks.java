// Stand-in for Google Play services client code (not served): argument checks.
package unnamed;

/**
 * Null checks that return their argument.
 */
public final class Checks {

	private Checks() {
	}

	public static Object notNull(Object value) {
		if (value == null) {
			throw new NullPointerException("null reference");
		}
		return value;
	}

	public static Object notNull(Object value, Object message) {
		if (value == null) {
			throw new NullPointerException(String.valueOf(message));
		}
		return value;
	}
}
