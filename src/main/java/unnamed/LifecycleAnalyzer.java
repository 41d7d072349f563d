/*
 * Chooses how long to sleep between location checks and records why. updateSleepTime tests
 * conditions in a fixed order and sets sleepTime and sleepReason. The overlap and stationary cases
 * grow the last base time by a configured percentage, while the other cases derive a base time
 * from the zone that ClosestZoneFinder and its provider classify. The zone path stores the zone,
 * distance threshold and closest point back into the provider, so each call depends on the state
 * left by the previous one.
 */
package unnamed;

import java.util.List;

final class LifecycleAnalyzer
{
    ZoneProvider2 listener;
    ClosestZoneFinder zoneAnalyzer;
    /**
     * Names the branch that last set sleepTime, such as "stationary".
     */
    String sleepReason;

    LocationPoint lastLocation;
    LocationPoint previousLocation;

    List wifiScans;
    List cellScans;
    List zoneHistory;
    long sleepTime;
    /**
     * Holds the result of the latest zone-based lookup. It stays zero until getSleepTime first
     * runs, so the growing case starts from Config.baseSleepTime.
     */
    long lastBaseSleepTime;
    int changeCount;
    boolean isMoving;
    boolean wifiOverlap;

    List recentLocations;
    List pendingLocations;
    LocationAnalyzer sleepState;
    NetworkScanUploader scanGatherer;

    /**
     * The first matching case wins: wifi overlap (only when the feature is enabled), then being
     * near a significant place, then being stationary, and otherwise the zone thresholds.
     */
    void updateSleepTime()
    {
        if (Config.wifiOverlapEnabled && wifiOverlap)
        {
            sleepTime = getOverlapSleepTime();
            sleepReason = "wifi overlap";
            return;
        }
        if (sleepState.nearSignificantPlace)
        {
            // The returned value is discarded, but the call still refreshes lastBaseSleepTime and
            // the provider's zone state before sleepTime is set to the maximum.
            getSleepTime();
            sleepTime = Config.maxSleepTime;
            sleepReason = "significant place";
            return;
        }
        if (sleepState.isStationary)
        {
            sleepTime = getOverlapSleepTime();
            sleepReason = "stationary";
            return;
        } else
        {
            sleepTime = getSleepTime();
            sleepReason = "gps/wifi thresholds";
            return;
        }
    }

    /**
     * Grows from the last base time, or from Config.baseSleepTime when none is recorded, by
     * Config.sleepIncreasePercent, capped at Config.maxSleepTime. For example, a base of 60000 at
     * 50 percent gives 90000 unless the cap is lower. The result is not stored in
     * lastBaseSleepTime, so repeated calls return the same value until getSleepTime runs again.
     */
    private long getOverlapSleepTime()
    {
        long l;
        if (lastBaseSleepTime == 0L)
        {
            l = Config.baseSleepTime;
        } else
        {
            l = lastBaseSleepTime;
        }
        return (long)Math.min((double)l * (1.0D + (double)Config.sleepIncreasePercent / 100D), Config.maxSleepTime);
    }

    /**
     * Returns the commercial or residential sleep time when the zone resolves to one of those, and
     * Config.baseSleepTime otherwise. It also returns Config.baseSleepTime when zones are
     * disabled, no listener is set, or the finder has no provider.
     */
    private long getBaseSleepTime()
    {
        if (Config.zonesEnabled && listener != null)
        {
            try
            {
                // The merged average of the cell and wifi scans is handed to the listener before
                // the provider's point is read.
                listener.updateLocation(LocationAnalyzer.mergeAverageLocation(cellScans, wifiScans));
                ClosestZoneFinder closestzonefinder = zoneAnalyzer;
                if (closestzonefinder.provider == null)
                {
                    throw new IllegalArgumentException("You must provide a provider!");
                }
                LocationPoint location = closestzonefinder.provider.getPoint();
                Zone zone;
                analysis:
                {
                    // Without a point the zone is UNKNOWN, and the provider's stored zone,
                    // threshold and closest point are left unchanged.
                    if (location == null)
                    {
                        PlacedLog.debug("ZoneAnalyzer", "Location is null returning UNKNOWN");
                        ClosestZoneFinder.logZoneLocation(Zone.UNKNOWN, -1D, null, null);
                        zone = Zone.UNKNOWN;
                    } else
                    {
                        double distanceThresh = 0.0D;
                        zone = closestzonefinder.provider.getZone();
                        if (closestzonefinder.provider == null)
                        {
                            throw new IllegalArgumentException("You must provide a provider!");
                        }
                        LocationPoint currentPoint = closestzonefinder.provider.getPoint();
                        LocationPoint lastClosestPoint = closestzonefinder.provider.getClosestPoint();
                        double lastDistanceThresh = closestzonefinder.provider.getDistanceThreshold();
                        double movedDistance;
                        if (lastClosestPoint != null && currentPoint != null)
                        {
                            movedDistance = GeoMath.distance(currentPoint, lastClosestPoint);
                        } else
                        {
                            movedDistance = 0.0D;
                        }
                        LocationPoint closestPoint;
                        double distance;
                        // the closest point is only looked up again when none is known or we moved past its threshold
                        if (lastClosestPoint == null || lastDistanceThresh < 0.0D || movedDistance > lastDistanceThresh)
                        {
                            // With no closest location the zone is UNKNOWN and the provider state
                            // is left untouched.
                            closestPoint = closestzonefinder.findClosestLocation();
                            if (closestPoint == null)
                            {
                                zone = Zone.UNKNOWN;
                                break analysis;
                            }
                            // With a commercial distance of 100 and a residential distance of 500,
                            // a distance of 80 gives COMMERCIAL with threshold 100, 650 gives
                            // RESIDENTIAL with threshold 150, and 350 gives UNKNOWN with threshold
                            // min(250, 150) = 150.
                            distance = GeoMath.distance(location, closestPoint);
                            if (distance <= (double)Config.commercialZoneDistance)
                            {
                                distanceThresh = Config.commercialZoneDistance;
                                PlacedLog.debug("ZoneAnalyzer", "distance within ZC");
                                zone = Zone.COMMERCIAL;
                            } else
                            if (distance >= (double)Config.residentialZoneDistance)
                            {
                                distanceThresh = distance - (double)Config.residentialZoneDistance;
                                PlacedLog.debug("ZoneAnalyzer", "distance greater/equal to ZR");
                                zone = Zone.RESIDENTIAL;
                            } else
                            {
                                distanceThresh = Math.min(distance - (double)Config.commercialZoneDistance, (double)Config.residentialZoneDistance - distance);
                                PlacedLog.debug("ZoneAnalyzer", "distance between ZC and ZR");
                                zone = Zone.UNKNOWN;
                            }
                            PlacedLog.debug("ZoneAnalyzer", "new distanceThresh: ", Double.valueOf(distanceThresh));
                            PlacedLog.debug("ZoneAnalyzer", "new distance from closest point: ", Double.valueOf(distance));
                        } else
                        {
                            // When the stored closest point still holds, the previous zone is
                            // kept, and a threshold of 0 with a null closest point is stored
                            // below.
                            closestPoint = null;
                            distance = -1D;
                        }
                        PlacedLog.debug("ZoneAnalyzer", "Zone: ", zone);
                        closestzonefinder.provider.setZone(zone);
                        closestzonefinder.provider.setDistanceThreshold(distanceThresh);
                        closestzonefinder.provider.setClosestPoint(closestPoint);
                        ClosestZoneFinder.logZoneLocation(zone, distance, closestPoint, location);
                    }
                }
                if (Zone.COMMERCIAL == zone)
                {
                    PlacedLog.debug("LifecycleAnalyzer", "getBaseSleepTime: Config.SZC: ", Long.valueOf(Config.commercialZoneSleepTime));
                    return Config.commercialZoneSleepTime;
                }
                if (Zone.RESIDENTIAL == zone)
                {
                    PlacedLog.debug("LifecycleAnalyzer", "getBaseSleepTime: Config.SZR: ", Long.valueOf(Config.residentialZoneSleepTime));
                    return Config.residentialZoneSleepTime;
                } else
                {
                    PlacedLog.debug("LifecycleAnalyzer", "getBaseSleepTime: Config.S: ", Long.valueOf(Config.baseSleepTime));
                    return Config.baseSleepTime;
                }
            }
            catch (IllegalArgumentException illegalargumentexception)
            {
                PlacedLog.error("LifecycleAnalyzer", illegalargumentexception.getMessage());
            }
        }
        return Config.baseSleepTime;
    }

    public LifecycleAnalyzer()
    {
        this(System.currentTimeMillis());
    }

    /**
     * The start time seeds LocationAnalyzer; zoneAnalyzer is created only if zones are enabled at
     * construction time.
     */
    public LifecycleAnalyzer(long l)
    {
        sleepState = new LocationAnalyzer(l);
        scanGatherer = new NetworkScanUploader();
        if (Config.zonesEnabled)
        {
            zoneAnalyzer = new ClosestZoneFinder();
        }
    }

    /**
     * Stores the base time so the growing case can start from it.
     */
    long getSleepTime()
    {
        lastBaseSleepTime = getBaseSleepTime();
        return lastBaseSleepTime;
    }
}
