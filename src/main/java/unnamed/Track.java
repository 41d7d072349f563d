/*
 * Extends Track2 with a dirty flag, an index and cached bounds. computeBounds scans every point
 * for the least and greatest latitude, longitude and altitude; computeBearings stores on each
 * point the initial bearing toward the next point. getBounds returns null until computeBounds has
 * run.
 */
package unnamed;

import java.util.List;

public class Track extends Track2 {
    public boolean dirty;

    protected BoundingBox bounds;

    int index;

    public Track()
    {
        super();
        dirty = false;
    }

    public final BoundingBox getBounds()
    {
        return this.bounds;
    }

    public final void computeBounds()
    {
        BoundingBox bounds = new BoundingBox();

        // Extremes start inverted so the first point sets every field; an empty track keeps min at
        // MAX_VALUE and max at -MAX_VALUE, which does not equal EMPTY.
        bounds.maxAltitude = -Double.MAX_VALUE;
        bounds.minAltitude = Double.MAX_VALUE;
        bounds.maxLongitude = -Double.MAX_VALUE;
        bounds.minLongitude = Double.MAX_VALUE;
        bounds.maxLatitude = -Double.MAX_VALUE;
        bounds.minLatitude = Double.MAX_VALUE;

        for(GpsFix c : (List<GpsFix>) this.getPoints())
        {
            if (c.latitude < bounds.minLatitude)
            {
                bounds.minLatitude = c.latitude;
            }
            if (c.latitude > bounds.maxLatitude)
            {
                bounds.maxLatitude = c.latitude;
            }
            if (c.longitude < bounds.minLongitude)
            {
                bounds.minLongitude = c.longitude;
            }
            if (c.longitude > bounds.maxLongitude)
            {
                bounds.maxLongitude = c.longitude;
            }
            if (c.altitude < bounds.minAltitude)
            {
                bounds.minAltitude = c.altitude;
            }
            if (c.altitude > bounds.maxAltitude)
            {
                bounds.maxAltitude = c.altitude;
            }
        }

        this.bounds = bounds;
    }

    /**
     * The last point gets no bearing, and a track with fewer than two points gets none.
     */
    public final void computeBearings()
    {
        for (int i = 0; i < this.points.size() - 1; i++)
        {
            final GpsFix a = (GpsFix) this.points.get(i);
            final GpsFix b = (GpsFix) this.points.get(i + 1);

            final double y = Math.sin(b.longitude - a.longitude) * Math.cos(b.latitude);
            final double x = Math.cos(a.latitude) * Math.sin(b.latitude) - Math.sin(a.latitude) * Math.cos(b.latitude) * Math.cos(b.longitude - a.longitude);
            double result = Math.atan2(y, x);

            // atan2 returns a value in (-π, π]; adding 2π to non-positive values gives (0, 2π], so
            // -π/2 becomes 3π/2 and a result of 0 becomes 2π.
            if (!(result > 0))
            {
                result += Math.PI + Math.PI;
            }

            // Converts radians to degrees: 3π/2 gives 270 and 2π gives 360.
            result = result * 360.0 /(Math.PI + Math.PI);

            a.setBearing((float) result);
        }
    }
}
