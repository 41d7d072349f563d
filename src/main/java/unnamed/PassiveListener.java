package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

/**
 * Feeds passive fixes to Locator. They are installed only until GPS has delivered a fix.
 */
final class PassiveListener implements LocationListener
{
    final Locator locator;

    PassiveListener(Locator locator) {
        this.locator = locator;
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

    @Override
    public final void onProviderEnabled(String provider)
    {
        // Enabling the provider installs its last known fix unless GPS has already delivered a fix.
        // Null is ignored.
        Location location = locator.locationManager.getLastKnownLocation(provider);
        if(!locator.gpsFixed)
            locator.installLocation(location);
    }

    @Override
    public final void onProviderDisabled(String provider)
    {
    }

    @Override
    public final void onLocationChanged(Location location)
    {
        // stamp the fix with the current time
        location.setTime(System.currentTimeMillis());

        Log.i("Locator", "location changed from passive provider (lat = "+location.getLatitude()+", lon = "+location.getLongitude()+") accuracy = "+location.getAccuracy()+" speed = "+location.getSpeed());

        // passive fixes are ignored once GPS has delivered a fix
        if(!locator.gpsFixed)
            locator.installLocation(location);
    }

}
