package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A class which gathers locations from a {@link LocationManager}.
 *
 */
final class LocationGatherer
{

    LocationManager locationManager;

    boolean gpsEnabled;
    boolean networkEnabled;


    boolean networkRegistered;

    boolean gpsRegistered;
    boolean passiveEnabled;
    boolean passiveRegistered;

    List gpsLocations;
    List wifiLocations;

    LocationListener networkListener = new
                                       NetworkLocationListener(this);
    private LocationListener gpsListener = new GpsLocationListener(this);
    LocationListener passiveListener = new
                                       PassiveLocationListener(this);


    private AgentStorage storage;
    static LocationGatherer instance;

    Looper looper;


    /**
     * The allowed flags decide which providers start2 may register; both lists start empty.
     */
    LocationGatherer(Context applicationContext, boolean gpsAllowed, boolean networkAllowed,
                     boolean passiveAllowed)
    {
        // "location" is the value of Context.LOCATION_SERVICE.
        locationManager =
            (LocationManager)applicationContext.getSystemService("location");

        gpsEnabled = gpsAllowed;
        networkEnabled = networkAllowed;
        passiveEnabled = passiveAllowed;

        gpsRegistered = false;
        passiveRegistered = false;
        gpsLocations = new ArrayList<LocationPoint>();

        wifiLocations = new ArrayList<LocationPoint>();
        networkRegistered = false;



        storage =
                AgentStorage.getInstance(applicationContext.getApplicationContext());
        AgentLog.info("LocationGatherer", "Initialized");
    }



    /**
     * A null looper aborts with nothing registered. Otherwise only providers that are both allowed
     * and currently enabled are registered, with callbacks delivered on this looper.
     */
    public final void start2(Looper gatherer)
    {
        if (gatherer == null)
        {
            AgentLog.error("LocationGatherer",
                              "Looper is null NOT COLLECTING LOCATION");
            return;
        }
        this.looper =gatherer;
        List<String> availableLocationMethods =
                            this.locationManager.getProviders(true);

        // Replaced under the same lock the location callbacks use when adding points.
        synchronized (this)
        {

            wifiLocations = new ArrayList<LocationPoint>();
            gpsLocations = new ArrayList<LocationPoint>();
        }

        if (gpsEnabled && availableLocationMethods.contains("gps"))
        {
            AgentLog.verbose("LocationGatherer",
                              "start() Registering gps location listener");
            gpsRegistered = false;
            this.
                registerGpsListener2();
        }

        if (networkEnabled && availableLocationMethods.contains("network"))
        {
            AgentLog.verbose("LocationGatherer",
                              "start() Registering network location listener");
            networkRegistered = false;
            AgentLog.info("LocationGatherer",
                             "registerNetworkListener() registering network location listener");
            networkRegistered = true;
            // Zero interval and zero distance ask for every update.
            this.locationManager.requestLocationUpdates("network", 0L, 0.0F, networkListener, looper);
        }

        if (passiveEnabled && availableLocationMethods.contains("passive"))
        {
            AgentLog.verbose("LocationGatherer",
                              "start() Registering passive location listener");
            passiveRegistered = false;
            AgentLog.info("LocationGatherer",
                             "registerPassiveListener() registering passive location listener");
            passiveRegistered = true;
            this.locationManager.requestLocationUpdates("passive", 0L, 0.0F, passiveListener, looper);
        }
    }

    // function to fetch wifi locations
    public final List getLatestWifiLocations2()
    {
        AgentLog.verbose("LocationGatherer",
                          "getLatestWifiLocations()");
        List copyWifi;
        synchronized (this)
        {
            // The caller receives the collected list. The field stays null until the new list is
            // assigned, and onNetworkLocation skips adding while it is null.
            copyWifi = this.wifiLocations;
            wifiLocations = null;
        }

        this.wifiLocations = new ArrayList();
        AgentLog.debug("LocationGatherer",
                          "Returning wifi location list with size: ",
                          copyWifi.size());
        return copyWifi;
    }

    void onNetworkLocation(Location location)
    {
        AgentLog.verbose("LocationGatherer",
                          "Received network location");
        synchronized (this)
        {

            // Only wifi-type network fixes go into the list; every network fix is still stored
            // below, outside the lock.
            if (wifiLocations != null && location.
                                                        getExtras() != null &&
                location.getExtras().containsKey("networkLocationType") &&
                location.getExtras().get("networkLocationType").equals("wifi"))
            {
                LocationPoint point = LocationPoint.fromLocation(location, System.currentTimeMillis());
                wifiLocations.add(point);

            }
        }
        storage.insertLocation(location);
    }

    void unregisterNetworkListener2()
    {
        AgentLog.info("LocationGatherer",
                         "unregisterNetworkListener() unregistering network location listener");
        this.networkRegistered = false;
        locationManager.removeUpdates(this.
                                              networkListener);
    }

    //function to get latest gps locations
    public final List getLatestGpsLocations()
    {
        AgentLog.verbose("LocationGatherer",
                          "getLastestGpsLocations()");
        List copyGPS;
        synchronized (this)
        {
            copyGPS = this.gpsLocations;
            this.gpsLocations = null;
        }

        gpsLocations = new ArrayList<LocationPoint>();

        AgentLog.debug("LocationGatherer",
                          "Returning gps location list with size: ",
                          copyGPS.size());
        return copyGPS;
    }

    void onGpsLocation(Location location)
    {
        if (location != null)
        {
            AgentLog.verbose("LocationGatherer",
                              "Received gps location");
            // With filterZeroLocation on, an exact 0,0 fix is reported to Analytics and neither
            // listed nor stored.
            if ((Config.filterZeroLocation) &&
                (location.getLatitude() == 0.0D) &&
                (location.getLongitude() == 0.0D))
            {
                Analytics.logEvent("bad_location",
                                   "received_0_0_location", true);
                return;
            }

            synchronized (this)
            {

                if (gpsLocations != null)
                {
                    LocationPoint point = LocationPoint.fromLocation(location, System.currentTimeMillis());
                    // The stored Location gets the receive time in place of the provider's fix
                    // time.
                    location.setTime(System.currentTimeMillis());
                   gpsLocations.add(point);   
                }
            }
            storage.insertLocation(location);
        }
    }

    /**
     * Needs start2 to have set the looper; does nothing if GPS is disabled or already registered.
     */
    public final void startGpsListener()
    {
        if (looper == null)
            AgentLog.error("LocationGatherer",
                              "Looper is null in startGPSListener(), not collecting location");
        else
            if (gpsEnabled && !this.gpsRegistered)
                this.registerGpsListener2();

    }

    void registerGpsListener2()
    {
        try
        {
            // Set before the request, so the catch below can reset it when registration fails.
            gpsRegistered = true;

            long interval = Config.gpsInterval;
            // gpsIntervalZero overrides Config.gpsInterval with 0 ms.
            if (Config.gpsIntervalZero)
            {
                interval= 0L;
            }
            AgentLog.info("LocationGatherer",
                             "registerGpsListener() registering gps location listener with interval ",
                             Long.valueOf(interval));
            this.locationManager.requestLocationUpdates("gps", interval, 0.0F, gpsListener, looper);
        }
        catch (IllegalArgumentException e)
        {
            AgentLog.error("LocationGatherer", "error registering gps", e);
            gpsRegistered = false;
        }
    }

    void unregisterGpsListener2()
    {
        AgentLog.info("LocationGatherer",
                         "unregisterGpsListener() unregistering gps location listener");
        gpsRegistered = false;
        locationManager.removeUpdates(gpsListener);
    }


}
