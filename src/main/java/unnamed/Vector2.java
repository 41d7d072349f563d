package unnamed;

/**
 * Mutable displacement pair, filled by GeoUtils.makeVector.
 */
public final class Vector2 {
    public double dx;
    public double dy;
}
