package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Forwards gps location updates to LocationGatherer. Provider enable, disable and status
 * callbacks are ignored.
 */
final class GpsLocationListener
    implements LocationListener
{
    final LocationGatherer sink;

    GpsLocationListener(LocationGatherer locationgatherer)
    {
        sink = locationgatherer;
    }

    @Override
    public final void onLocationChanged(Location location)
    {
        sink.onGpsLocation(location);
    }

    @Override
    public final void onProviderDisabled(String s)
    {
    }

    @Override
    public final void onProviderEnabled(String s)
    {
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle)
    {
    }
}
