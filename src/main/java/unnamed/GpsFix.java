package unnamed;

import android.location.Location;

/**
 * A location fix backed by an Android {@link Location}.
 */
public final class GpsFix implements PointProvider
{

    /**
     * Row id in the coordinate table.
     */
    public long id;

    /**
     * Id of the track the point belongs to.
     */
    public int parentId;

    public long time;

    float accuracy;

    public long elapsedRealtimeNanos;

    public int satelliteCount;

    public double longitude;

    /**
     * Sets longitude, in degrees.
     */
    public final void setLongitude(final double longitude)
    {
        // Each setter keeps the field and the backing Location in step. Assigning the public field
        // directly leaves location unchanged.
        this.longitude = longitude;
        location.setLongitude(this.longitude);
    }

    public double latitude;

    /**
     * Sets latitude, in degrees.
     */
    public final void setLatitude(final double latitude)
    {
        this.latitude = latitude;
        location.setLatitude(this.latitude);
    }

    public double altitude;

    /**
     * Sets altitude, in meters.
     */
    public final void setAltitude(final double altitude)
    {
        this.altitude = altitude;
        location.setAltitude(this.altitude);
    }

    public boolean mock;

    public float bearing;

    /**
     * Sets bearing, in degrees.
     */
    public final void setBearing(final float bearing)
    {
        this.bearing = bearing;
        location.setBearing(this.bearing);
    }

    /**
     * Stored only in this field. The location keeps the speed 0 set in the constructor.
     */
    public double speed;

    public Location location = new Location("");

    /**
     * Sets accuracy for this fix, in meters.
     */
    public final void setAccuracy(final float accuracy)
    {
        this.accuracy = accuracy;
        location.setAccuracy(this.accuracy);
    }

    /**
     * Sets time, in ms.
     */
    public final void setTime(final long time)
    {
        this.time = time;
        location.setTime(this.time);
    }

    /**
     * Construct a GpsFix with default values.
     */
    public GpsFix()
    {
        location.setSpeed(0f);
    }

    /**
     * Make a deep copy of the given fix.
     */
    public static GpsFix copy(final GpsFix other)
    {
        // Values with setters go through them, so the copy's own Location is filled too. The copy
        // never shares other's Location.
        final GpsFix copy = new GpsFix();
        copy.id = other.id;
        copy.parentId = other.parentId;
        copy.elapsedRealtimeNanos = other.elapsedRealtimeNanos;
        copy.satelliteCount = other.satelliteCount;
        copy.setLongitude(other.longitude);
        copy.setLatitude(other.latitude);
        copy.setAltitude(other.altitude);
        copy.setTime(other.time);
        copy.mock = other.mock;
        copy.setBearing(other.bearing);
        copy.speed = other.speed;
        copy.setAccuracy(other.accuracy);
        return copy;
    }

    /**
     * Copy the given location, but use the given position for its coordinates.
     */
    public static Location withCoordinates(final Location l, double lat, double lng)
    {
        // Builds a new Location with an empty provider, so l itself is left unchanged.
        final Location lc = new Location("");
        lc.setLatitude(lat);
        lc.setLongitude(lng);
        lc.setAltitude(l.getAltitude());
        lc.setAccuracy(l.getAccuracy());
        lc.setBearing(l.getBearing());
        lc.setSpeed(l.getSpeed());
        lc.setTime(l.getTime());
        return lc;
    }

    /**
     * Return the distance from this location to another.
     */
    public final double distanceTo(final Location other)
    {
        // Measures from the backing Location, so it reflects only values set through the setters.
        return GeoUtils.distanceMeters(other, location);
    }

    /**
     * Get the distance to the given sample, or 0 if there is none.
     */
    public final double distanceToSample(final GpsFix sample)
    {
        // A null sample gives 0, the same result as a zero distance.
        return sample == null ? 0 : distanceTo(sample.location);
    }

    @Override
    public final LatLng2 getPoint()
    {
        // Built from the fields, not from location.
        return new LatLng2(latitude, longitude);
    }
}
