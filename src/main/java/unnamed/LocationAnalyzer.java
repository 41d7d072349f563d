package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

final class LocationAnalyzer
{
    boolean isStationary;
    boolean useWifi;
    boolean useGps;

    private double wifiDisplacement;
    private double wifiSpeed;

    private float gpsSpeed;
    private double gpsAccuracy;
    private Long lastGpsStoppedTime;
    
    private List gpsLocations;
    private List wifiLocations;

    boolean nearSignificantPlace;

    LocationPoint averageLocation;
    private double lastDistance;
    long startTime;

    public LocationAnalyzer()
    {
        this(0L);
    }
    
    public LocationAnalyzer(long startTimeEventLoop)
    {
        useWifi = false;
        useGps = false;

        wifiSpeed = 0.0D;
        gpsSpeed = 0.0F;
        gpsAccuracy = 0.0D;

       
        // Zero means start now, on the wall clock.
        if (startTimeEventLoop == 0L){
            startTimeEventLoop = System.currentTimeMillis();
        }
        this.startTime = startTimeEventLoop;
        // The average starts at 0,0, so the first distance is measured from there.
        this.averageLocation = new LocationPoint();
        averageLocation.latitude = 0.0D;
        averageLocation.longitude = 0.0D;
        AgentLog.info("LocationAnalyzer", "Initialized");
    }

    /**
     * Null lists are skipped; GPS points come before wifi points in the window. The caller treats
     * a null result as no average.
     */
    public static LocationPoint mergeAverageLocation(List gpsLocations, List wifiLocations)
    {
        List points = new ArrayList();
        if (gpsLocations != null)
        {
            points.addAll(gpsLocations);
        }
        if (wifiLocations != null)
        {
            points.addAll(wifiLocations);
        }
        return GeoMath.averageLocation(points, Config.averageWindow);
    }

    public synchronized void updateLocations(List gpsLocations, List wifiLocations)
    {

        useWifi = true;

        this.wifiLocations= wifiLocations;
        if ((wifiLocations != null) && (!wifiLocations.isEmpty()))
        {
            wifiDisplacement = GeoMath.wifiDisplacement(wifiLocations);
            
            // Converts displacement per interval to meters per hour. For example, 30 m over a 60 s
            // interval gives 1800.
            wifiSpeed= (wifiDisplacement / Config.wifiIntervalSeconds * 60.0D * 60.0D);
            if ((wifiSpeed> Config.maxSpeed) || (wifiSpeed < Config.minSpeed))
            {
                useWifi = false;
                AgentLog.debug("LocationAnalyzer", "updateWifiLocations() wifi stats NOT MET displacement was: ",
                                 wifiDisplacement + "m, speed est was: " + wifiSpeed + " meters/hour");
            }
            else
            {
                AgentLog.debug("LocationAnalyzer", "updateWifiLocations() wifi stats met displacement was: ",
                                 wifiDisplacement + "m, speed est was: " + wifiSpeed + " meters/hour");
            }
        }
        else
        {
            AgentLog.debug("LocationAnalyzer", "updateWifiLocations() No wifi locations");
            useWifi = false;
        }
        
       
        useGps = true;
        this.gpsLocations = gpsLocations;
        if ((gpsLocations != null) && (!gpsLocations.isEmpty()))
        {

            gpsAccuracy = GeoMath.averageAccuracy(gpsLocations);
            // Scaled by 3600 to match the m/hr labels, so 1.5 becomes 5400.
            Float med = Float.valueOf(GeoMath.medianSpeed(gpsLocations) * 60.0F * 60.0F);
            Float avg = Float.valueOf(GeoMath.averageSpeed(gpsLocations) * 60.0F * 60.0F);
            if (Config.useMedianSpeed)
            {
                gpsSpeed = med.floatValue();
            }
            else
            {
                gpsSpeed = avg.floatValue();
            }
            Analytics.setAttribute("gps_avg_speed", Float.toString(avg.floatValue()) + " m/hr");
            Analytics.setAttribute("gps_median_speed", Float.toString(med.floatValue()) + " m/hr");


            // GPS is rejected when accuracy exceeds maxAccuracy or speed falls outside [minSpeed,
            // maxSpeed].
            if ((gpsAccuracy > Config.maxAccuracy) || (gpsSpeed > Config.maxSpeed) || (gpsSpeed < Config.minSpeed))
            {
                AgentLog.debug("LocationAnalyzer", "updateGPSLocations() gps stats NOT MET accuracy was: ",
                                 gpsAccuracy + "m, speed was: " + gpsSpeed + " meters/hour");
                useGps = false;
            }
            else
            {
                AgentLog.debug("LocationAnalyzer", "updateGPSLocations() gps stats met accuracy was: ",
                                 gpsAccuracy + "m, speed was: " + gpsSpeed + " meters/hour");
            }
        }
        else
        {
            AgentLog.debug("LocationAnalyzer", "updateGPSLocations() no gps locations");
            useGps = false;
        }

        if (!useGps)
        {

            // The first rejection starts a timer. A later rejection more than gpsRetryInterval ms
            // after it re-enables GPS and clears the timer.
            if (this.lastGpsStoppedTime == null)
            {
                try
                {
                    lastGpsStoppedTime = SystemClock.elapsedRealtime();
                }
                catch (UnsatisfiedLinkError e)
                {
                    // UnsatisfiedLinkError means the Android clock is unavailable, so wall-clock
                    // time is used instead.
                    lastGpsStoppedTime = System.currentTimeMillis();
                }
                AgentLog.verbose("LocationAnalyzer", "updateGPSLocations() setting last time we stopped tracking gps");
            }
            else
            {
            	long currentTime;
                try
                {
                    currentTime = SystemClock.elapsedRealtime();
                }
                catch (UnsatisfiedLinkError e)
                {
                    currentTime = System.currentTimeMillis();
                }
                long diff = currentTime-this.lastGpsStoppedTime.longValue();
                AgentLog.verbose("LocationAnalyzer", "updateGPSLocations() checking to see if G time has past since the last time we stopped tracking gps");
                if (diff > Config.gpsRetryInterval)
                {
                    AgentLog.verbose("LocationAnalyzer", "updateGPSLocations() time since last tried gps is greater than G, setting mUseGps to true");
                    useGps = true;
                    lastGpsStoppedTime = null;
                }
            }
        }

        isStationary = false;
        // The average uses every given point, even from sources just rejected.
        LocationPoint currentAvgLocation = mergeAverageLocation(this.gpsLocations, this.wifiLocations);
        if (currentAvgLocation != null)
        {
            lastDistance = GeoMath.distanceBetween(this.averageLocation, currentAvgLocation);
            Analytics.setAttribute("last_location_dist", Double.toString(lastDistance));

            // isStationary was reset above, so only this call's distance or place check can set
            // it.
            isStationary = isStationary || lastDistance < Config.nearbyDistance;
            averageLocation= currentAvgLocation;

            AgentLog.verbose("LocationAnalyzer", "updateAverageLocationModel() currentAvgLocation is ", currentAvgLocation);
            AgentLog.verbose("LocationAnalyzer", "updateAverageLocationModel() distance is ", Double.valueOf(lastDistance));
        }
        else
        {
            AgentLog.verbose("LocationAnalyzer", "updateAverageLocationModel() currentAvgLocation is null");
        }

        if (Config.significantPlaceEnabled)
        {
            boolean placeFlag = false;
            // The GPS median is checked first; wifi is tried only if GPS is not near.
            LocationPoint medGps = GeoMath.medianLocation(this.gpsLocations);
            LocationPoint medWifi = GeoMath.medianLocation(this.wifiLocations);
            if (isNearSignificantPlace(medGps))
            {
                placeFlag = true;
            }

            else
                if (isNearSignificantPlace(medWifi))
                {
                    placeFlag = true;
                }

            AgentLog.verbose("LocationAnalyzer", "significant-place: nearSignificantPlace is: ", Boolean.valueOf(placeFlag));
            nearSignificantPlace = placeFlag;
            isStationary = isStationary || nearSignificantPlace;
        }
    }

    /**
     * Returns false for a null point or no saved entries, and stops at the first entry within
     * significantPlaceRadius. The analytics attribute keeps the last entry checked.
     */
    private static boolean isNearSignificantPlace(LocationPoint point)
    {
        boolean near = false;
        if (point != null)
        {
            List<LocationEntry> locations = LocationEntry.loadLocations();
            if (locations.isEmpty())
            {
                return false;
            }
            EntryLoop:
            for (LocationEntry entry : locations)
            {
            	double dist = 
                    GeoMath.distance(point.latitude, point.longitude, entry.latitude, entry.longitude);
                AgentLog.verbose("LocationAnalyzer", "significant-place: we are ", 
                                    dist + "m away from " + entry.label);
                Analytics.setAttribute("significant_place_dist", entry.label + ":" + 
                                         Double.toString(dist));

                near = dist <= Config.significantPlaceRadius;
                if (near) {
                    break EntryLoop;
                }
            }
        }
        return near;
    }


}
