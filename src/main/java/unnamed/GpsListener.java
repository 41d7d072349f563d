/*
 * Receives GPS provider callbacks for a Locator and passes each fix to Locator.installLocation.
 * Before that it stamps the fix with device time and sets gpsFixed. Once gpsFixed is set, the
 * network and passive listeners stop installing their fixes until stopListening clears the flag.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

final class GpsListener implements LocationListener{
    final Locator locator;

    GpsListener(Locator locator) {
        this.locator = locator;
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

    @Override
    public final void onProviderEnabled(String provider)
    {
        // getLastKnownLocation may return null, and installLocation drops null.
        Location location = locator.locationManager.getLastKnownLocation(provider);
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

        Log.i("Locator", "location changed from GPS provider (lat = "+location.getLatitude()+", lon = "+location.getLongitude()+") accuracy = "+location.getAccuracy()+" speed = "+location.getSpeed());

        // In the shown code the flag is set only here and cleared only by stopListening.
        if(!locator.gpsFixed)
            locator.gpsFixed = true;

        locator.installLocation(location);
    }
}
