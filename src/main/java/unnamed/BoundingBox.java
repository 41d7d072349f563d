/*
 * Holds latitude, longitude and altitude ranges as plain public fields; EMPTY is a sentinel with
 * every field at Double.MAX_VALUE, and isEmpty compares exactly against it.
 */
package unnamed;

public final class BoundingBox
{
    /**
     * All six fields are Double.MAX_VALUE, so only a box with every field at that value counts as
     * empty.
     */
    public static BoundingBox EMPTY = new BoundingBox(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE,
            Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);

    public double minLatitude;
    public double maxLatitude;
    public double minLongitude;
    public double maxLongitude;
    public double minAltitude;
    public double maxAltitude;


    private BoundingBox(double minLatitude, double maxLatitude, double minLongitude, double maxLongitude, double minAltitude, double maxAltitude)
    {
        super();
        this.minLatitude = minLatitude;
        this.maxLatitude = maxLatitude;
        this.minLongitude = minLongitude;
        this.maxLongitude = maxLongitude;
        this.minAltitude = minAltitude;
        this.maxAltitude = maxAltitude;
    }

    public BoundingBox(BoundingBox other)
    {
        this(other.minLatitude, other.maxLatitude, other.minLongitude, other.maxLongitude, other.minAltitude, other.maxAltitude);
    }

    /**
     * Leaves every field at 0.0, so a fresh box is not equal to EMPTY.
     */
    public BoundingBox()
    {
        super();
    }

    /**
     * Uses exact == on doubles, so boxes differing by any rounding are unequal; passing null for
     * either argument throws NullPointerException.
     */
    public static boolean areEqual(BoundingBox a, BoundingBox b)
    {
        return (a.minLatitude == b.minLatitude)
            && (a.maxLatitude == b.maxLatitude)
            && (a.minLongitude == b.minLongitude)
            && (a.maxLongitude == b.maxLongitude)
            && (a.minAltitude == b.minAltitude)
            && (a.maxAltitude == b.maxAltitude);
    }

    public static boolean isEmpty(BoundingBox bounds)
    {
        return areEqual(EMPTY, bounds);
    }
}
