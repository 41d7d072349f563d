/*
 * Bundles a LatLng2 position with a Point2 and a Vector2 into one mutable record; create fills all
 * three fields from its arguments as given.
 */
package unnamed;

public final class PositionRecord {
    public LatLng2 position;
    public Point2 detail;
    public Vector2 extra;

    public static PositionRecord create(LatLng2 position, Point2 detail, Vector2 extra) {
        PositionRecord instance = new PositionRecord();
        instance.position = position;
        instance.detail = detail;
        instance.extra = extra;
        return instance;
    }
}
