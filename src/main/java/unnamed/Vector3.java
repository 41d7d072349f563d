/*
 * Holds a mutable 3D float vector with sentinel and zero constants, exact equality, and addition
 * that returns a new vector.
 */
package unnamed;

public final class Vector3 {

    public final static Vector3 MAX = new Vector3(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
    public final static Vector3 ZERO = new Vector3(0, 0, 0);

    /**
     * Leaves every component at 0.
     */
    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Narrows each double to float, so precision beyond about seven significant digits is lost.
     */
    public Vector3(double x, double y, double z) {
        this((float) x, (float) y, (float) z);
    }

    public Vector3(Vector3 vector3) {
        this(vector3.x, vector3.y, vector3.z);
    }

    public float x;
    public float y;
    public float z;

    public static boolean isSameAs(Vector3 vector1, Vector3 vector2) {
        // Uses exact float ==, so values that differ only by rounding do not match, and NaN never
        // matches.
        return vector1.x == vector2.x && vector1.y == vector2.y && vector1.z == vector2.z;
    }

    /**
     * True only for the all-Float.MAX_VALUE sentinel, such as the position of Pose.invalid.
     */
    public static boolean isMax(Vector3 vector) {
        return Vector3.isSameAs(vector, Vector3.MAX);
    }

    public static Vector3 add(Vector3 vector1, Vector3 vector2) {
        Vector3 vector3 = new Vector3(vector1.x + vector2.x, vector1.y + vector2.y, vector1.z + vector2.z);
        return vector3;
    }

    @Override
    public final String toString() {
        return "x:" + this.x + " y:" + this.y + " z:" + this.z;
    }

}
