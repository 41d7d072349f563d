package unnamed;

/**
 * Direction (or look-at point) with public, mutable float components.
 */
public final class Orientation {

	public final static Orientation ZERO = new Orientation(0, 0, 0);
	public final static Orientation DEFAULT = new Orientation(0, 1, 0);
	/**
	 * Sentinel used by Pose.invalid; its fields are writable.
	 */
	public final static Orientation INVALID = new Orientation(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);

	public float x;
	public float y;
	public float z;

	public Orientation() {
	}

	public Orientation(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Orientation(double x, double y, double z) {
		this((float) x, (float) y, (float) z);
	}

	public Orientation(Orientation orientation) {
		this(orientation.x, orientation.y, orientation.z);
	}

	/**
	 * Direction from a to b, not normalized.
	 */
	public static Orientation between(Vector3 a, Vector3 b) {
		return new Orientation(b.x - a.x, b.y - a.y, b.z - a.z);
	}

	/**
	 * Unit vector of the same direction; a zero vector stays zero.
	 */
	public static Orientation normalize(Orientation o) {
		final double length = Math.sqrt(o.x * o.x + o.y * o.y + o.z * o.z);
		if (length == 0) {
			return new Orientation(o);
		}
		return new Orientation(o.x / length, o.y / length, o.z / length);
	}

	/**
	 * The point reached from p by going along direction d.
	 */
	public static Orientation applyTo(Orientation d, Vector3 p) {
		return new Orientation(p.x + d.x, p.y + d.y, p.z + d.z);
	}

	public static Orientation add(Orientation o1, Orientation o2) {
		return new Orientation(o1.x + o2.x, o1.y + o2.y, o1.z + o2.z);
	}

	/**
	 * Exact float comparison of the three components.
	 */
	public static boolean isSameAs(Orientation o1, Orientation o2) {
		return o1.x == o2.x && o1.y == o2.y && o1.z == o2.z;
	}

	@Override
	public final String toString() {
		return "x:" + this.x + " y:" + this.y + " z:" + this.z;
	}
}
