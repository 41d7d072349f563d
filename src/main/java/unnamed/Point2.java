/*
 * Mutable pair of double coordinates, filled by GeoUtils.makePoint.
 */
package unnamed;

public final class Point2 {
    public double x;
    public double y;
}
