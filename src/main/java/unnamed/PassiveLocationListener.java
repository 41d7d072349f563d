/*
 * Receives location fixes and hands each one to the LocationGatherer given at construction,
 * choosing its GPS or network handler by the fix's provider name. Fixes with no provider are
 * dropped, and those from other providers are only logged. The provider status callbacks do
 * nothing.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class PassiveLocationListener
    implements LocationListener
{

    @Override
    public final void onLocationChanged(Location location)
    {
        PlacedLog.info("LocationGatherer", "mPassiveLocationListener() passive listener location changed");
        LocationGatherer locationgatherer = sink;
        PlacedLog.verbose("LocationGatherer", "Received passive location");
        // A fix with no provider name is dropped silently, unlike an unknown provider, which is
        // logged.
        if (location.getProvider() == null)
        {
            return;
        }
        if ("gps".equals(location.getProvider()))
        {
            locationgatherer.onGpsLocation(location);
            return;
        }
        if ("network".equals(location.getProvider()))
        {
            locationgatherer.onNetworkLocation(location);
            return;
        } else
        {
            PlacedLog.warn("LocationGatherer", String.format("found a provider that is non gps or network: %s", new Object[] {
                location.getProvider()
            }));
            return;
        }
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

    PassiveLocationListener(LocationGatherer locationgatherer)
    {
        sink = locationgatherer;
    }

    final LocationGatherer sink;
}
