/*
 * Follows a moving location against a prepared route and publishes the derived navigation values
 * both to Observable observers and to PropertyChange listeners. setPendingTrack thins and
 * simplifies a track through prepareRoute, and reset registers the tracker with the Locator, whose
 * notifications reach update or propertyChange and run updateLocationInfo. That method classifies
 * each fix as on the active part, on the simplified track, on the pending track or off the way,
 * and then clears route state, re-prepares the route or hands a window to TrackPartComputeTask on
 * a background looper. TrackUpdateTask installs that window's results on the main looper, and a
 * callback posts another update. Shared fields are guarded by the tracker's own monitor, and
 * routeUpdatePending lets only one window computation be scheduled at a time.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class RouteTracker extends Observable implements PropertyChangeListener, Observer {

    /**
     * Fires the events of the setters below; every event carries null as its old value.
     */
    PropertyChangeSupport propertyChangeSupport;

    /**
     * Replaced on every updateLocationInfo call and null before the first one.
     */
    FixState fixState;

    public Location currentLocation;
    private Location previousLocation;
    /**
     * Start index of the activeDetailedTrack segment nearest the fix, or Integer.MAX_VALUE while
     * off the way.
     */
    public int trackIndex;
    /**
     * Sum from sumDistance over activeLightTrack from the nearest segment onward, or NaN when no
     * segment is found.
     */
    public double distanceAlongTrack;
    private int currentManeuverIndex;
    public TrackSegment currentManeuver;
    public double distanceToNextManeuver;
    public double traveledDistance;
    /**
     * Set together with simplifiedTrack by prepareRoute: this field gets the simplifier's output
     * and simplifiedTrack gets the thinned copy.
     */
    Track2 fullTrack;
    Track2 simplifiedTrack;
    public Track activeTrackPart;
    public int detailedTrackIndex;
    /**
     * Look-ahead point placed about searchRadius ahead of the fix along the active part.
     */
    public Location outRunningLocation;

    public Route2 maneuvers;
    public int lightTrackIndex;
    public Route2 lightManeuvers;

    public boolean active;

    private final double windowDistance = 3000;

    private final double snapDistance = 80.0;

    /**
     * A locator accuracy exactly equal to this value selects fixed thresholds instead of
     * accuracy-based ones.
     */
    private final double defaultDistance = 10000.0;

    private final double maxDistance = 5000.0;

    private final double finishRadius = 50.0;

    /**
     * A remaining distance on the active part below this value requests the next window.
     */
    private final double nearDistance = 1000.0;

    private final double maxRadius = 100.0;

    private final double minWindowSize = 20.0;

    private final int minShift = 10;

    private final int minPointCount = 20;

    private final int shiftStep = 5;

    /**
     * Set by scheduleTrackPartUpdate and cleared by TrackUpdateTask; while it is set, further
     * schedule requests are dropped.
     */
    boolean routeUpdatePending;

    double distanceToTrack;

    public Track2 activeLightTrack;

    /**
     * Look-ahead distance for outRunningLocation; it is public and is not assigned within the
     * tracker itself.
     */
    public double searchRadius;

    /**
     * This and the two thresholds below are recomputed from the locator's accuracy at the start of
     * each update.
     */
    private double outOfWayThreshold;

    private double onTrackThreshold;

    private double finishThreshold;

    private final String errorDomain = "GeoNavigatorErrorDomain";
    public FallbackMapService activeDetailedTrack;

    public MapService delegate;

    private Locator locator;
    private Date lastUpdateTime;

    /**
     * Milliseconds between the last two updateLocationInfo calls; the first interval is measured
     * from construction.
     */
    public long updateIntervalMillis;

    public RouteTracker(Locator locator) {
        propertyChangeSupport = new PropertyChangeSupport(this);
        this.locator = locator;
        // Starting the clock here makes the first interval span construction to the first update.
        lastUpdateTime = new Date();
        updateIntervalMillis = 0;

    }

    public boolean outOfWay = false;
    private void setOutOfWay2(boolean value) {
        Log.d("GeoNavigator", "setOutOfWay(" + value + ")");
        // Each setter follows this pattern: it assigns and notifies only on a change. setChanged
        // must precede notifyObservers or Observable delivers nothing, and observers receive the
        // property key string as their argument.
        if (outOfWay != value) {
            outOfWay = value;

            setChanged();
            notifyObservers("IsOutOfWayPropertyKey");
            propertyChangeSupport.firePropertyChange("IsOutOfWayPropertyKey",
                    null, outOfWay);
        }
    }

    public boolean inFinishLocation = false;
    private void setInFinishLocation(boolean value) {
        if (inFinishLocation != value) {
            inFinishLocation = value;

            setChanged();
            notifyObservers("IsInFinishLocationPropertyKey");
            propertyChangeSupport.firePropertyChange("IsInFinishLocationPropertyKey",
                    null, inFinishLocation);
        }
    }
    private void setOutRunningLocation(Location value) {
        // Compares references, so an equal but distinct Location still counts as a change.
        if (outRunningLocation != value) {
            outRunningLocation = value;

            setChanged();
            notifyObservers("OutRunningLocationPropertyKey");
            propertyChangeSupport.firePropertyChange("OutRunningLocationPropertyKey",
                    null, outRunningLocation);
        }
    }
    private void setDistanceToTrack(double value) {
        // NaN never equals itself, so assigning NaN fires events on every call even when the value
        // is already NaN.
        if (distanceToTrack != value) {
            distanceToTrack = value;

            setChanged();
            notifyObservers("DistanceToTrackPropertyKey");
            propertyChangeSupport.firePropertyChange("DistanceToTrackPropertyKey",
                    null, distanceToTrack);
        }
    }
    void setActiveTrackPart(Track value) {
        // Package-visible so that TrackUpdateTask can install a new window through it and fire the
        // event.
        if (activeTrackPart != value) {
            activeTrackPart = value;

            setChanged();
            notifyObservers("ActiveTrackPartPropertyKey");
            propertyChangeSupport.firePropertyChange("ActiveTrackPartPropertyKey",
                    null, activeTrackPart);
        }
    }
    void setActiveDetailedTrack(FallbackMapService value) {
        if (activeDetailedTrack != value) {
            activeDetailedTrack = value;

            setChanged();
            notifyObservers("ActiveDetalisedTrackPartPropertyKey");
            propertyChangeSupport.firePropertyChange("ActiveDetalisedTrackPartPropertyKey",
                    null, activeDetailedTrack);
        }
    }
    private void setDistanceToNextManeuver(double value) {
        if (distanceToNextManeuver != value) {
            distanceToNextManeuver = value;

            setChanged();
            notifyObservers("DistanceToNextManeuverPropertyKey");
            propertyChangeSupport.firePropertyChange("DistanceToNextManeuverPropertyKey",
                    null, distanceToNextManeuver);
        }
    }
    void setActiveLightTrack(Track2 value) {
        if (activeLightTrack != value) {
            activeLightTrack = value;

            setChanged();
            notifyObservers("ActiveLightTrackPropertyKey");
            propertyChangeSupport.firePropertyChange("ActiveLightTrackPropertyKey",
                    null, activeLightTrack);
        }
    }
    private void setTraveledDistance(double value) {
        if (traveledDistance != value) {
            traveledDistance = value;

            setChanged();
            notifyObservers("TraveledDistancePropertyKey");
            propertyChangeSupport.firePropertyChange("TraveledDistancePropertyKey",
                    null, traveledDistance);
        }
    }
    public int routeMode = 0;
    public boolean finished = false;

    /**
     * Runs after every location notification and after route preparation or window installation.
     * It measures the update interval, sets thresholds from accuracy and classifies the fix. It
     * acts on that class, then publishes the location and the along-track, traveled and to-track
     * distances. The whole body holds the tracker's monitor; Java monitors are reentrant, so the
     * call from inside setPendingTrack's locked region proceeds.
     */
    @SuppressWarnings("unchecked")
    final void updateLocationInfo() {
        synchronized (this) {
            {
                Date now = new Date();
                updateIntervalMillis = now.getTime() - lastUpdateTime.getTime();
                lastUpdateTime = now;
            }
            double accuracy = locator.getAccuracy();
            // For example, an accuracy of 20 gives onTrack 70, outOfWay 60 and finish 60; only the
            // exact value 10000 selects the fixed 100, 80 and 50.
            if (accuracy == defaultDistance) {
                onTrackThreshold = 100.0;
                outOfWayThreshold = 80.0;
                finishThreshold = 50.0;
            }
            else {
                onTrackThreshold = 50.0 + accuracy;
                outOfWayThreshold = 40.0 + accuracy;
                finishThreshold = accuracy / 2.0 + 50.0;
            }
            Location location = locator.getLocation();
            ProjectionResult nearest = findNearestSegment(location, activeTrackPart);
            // 3: on the active track part, 2: on the simplified track, 1: on the pending track, 0: out of way
            int place;
            // Tracks are tried in order of preference, and each later one is tested only if the
            // earlier one is not near. nearest ends up as the projection onto the last track
            // tested, which is the one fixState and the distance to the track report.
            if (isNearTrack(location, nearest, activeTrackPart)) {
                place = 3;
            } else {
                nearest = findNearestSegment(location, simplifiedTrack);
                if (isNearTrack(location, nearest, simplifiedTrack)) {
                    place = 2;
                } else {
                    nearest = findNearestSegment(location, pendingTrack);
                    place = isNearTrack(location, nearest, pendingTrack) ? 1 : 0;
                }
            }
            FixState newPlace = new FixState();
            newPlace.state = place;
            newPlace.projection = nearest;
            // Kept for the distance-to-track step after the switch, which runs for every place
            // code.
            ProjectionResult fixProjection = newPlace.projection;
            fixState = newPlace;
            switch (newPlace.state) {
                // Off every track: drops the window and its maneuvers and marks every index with
                // Integer.MAX_VALUE. activeTrackPart, maneuvers and lightManeuvers are assigned
                // directly, so no event fires for them, unlike the detailed and light tracks.
                case 0: {
                    Log.d("GeoNavigator", "updateDatasForOutOfWayForLocationInfo()");
                    setOutOfWay2(true);
                    activeTrackPart = null;
                    setActiveDetailedTrack(null);
                    maneuvers = null;
                    lightManeuvers = null;
                    setActiveLightTrack(null);
                    trackIndex = Integer.MAX_VALUE;
                    setOutRunningLocation(null);
                    detailedTrackIndex = Integer.MAX_VALUE;
                    currentManeuver = null;
                    setDistanceToNextManeuver(Double.NaN);
                    currentManeuverIndex = Integer.MAX_VALUE;
                    lightTrackIndex = Integer.MAX_VALUE;
                    break;
                }
                case 1: {
                    // Near only the pending track: rebuilds both tracks from it, and the callback
                    // then posts another update that reclassifies the fix against them.
                    prepareRoute(pendingTrack, new RecalcOnLightErrorCallback(this));
                    break;
                }
                case 2: {
                    // Near the simplified track but not the active part: requests a background
                    // window starting at this projection; the request is dropped if one is already
                    // pending.
                    scheduleTrackPartUpdate(fixProjection, 0, new RecalcOnFixErrorCallback(this));
                    break;
                }
                case 3: {
                    // Remaining length of the active part. If it is under 1000 and the part does
                    // not yet reach the last simplified point (dirty is false), the next window is
                    // requested from the projection on simplifiedTrack. The break then skips all
                    // on-part calculations for this update.
                    double distance = distanceFromProjection(location, fixProjection);
                    if (distance < nearDistance && !activeTrackPart.dirty) {
                        ProjectionResult nn = findNearestSegment(location, simplifiedTrack);
                        scheduleTrackPartUpdate(nn, 0, new RecalcOnErrorCallback(this));
                        break;
                    }
                    {
                        ProjectionResult nearest2 = fixProjection;
                        Location currentLocation = location;
                        Log.d("GeoNavigator", "updateUserDatasOnActiveTrackPartForLocationWithLocationInfo()");
                        setOutOfWay2(false);
                        Location outRunningLocation = null;
                        {
                            // The look-ahead point is built from the end point of the nearest
                            // segment.
                            GpsFix prevCoord = (GpsFix)activeTrackPart.getPoints().get(nearest2.endIndex);
                            double distance2 =  prevCoord.distanceTo(currentLocation);
                            double offset = searchRadius - distance2;
                            // The end point lies within searchRadius, so the leftover distance is
                            // stepped along the next segment. For example, searchRadius 100, 30 to
                            // the end point and a next segment of 140 put the point halfway along
                            // it. With no next point, the part's last point is used.
                            if (offset > 0) {
                                int nextIndex = nearest2.endIndex + 1;
                                if (nextIndex < activeTrackPart.getPoints().size()) {
                                    GpsFix nextCoord = (GpsFix)activeTrackPart.getPoints().get(nextIndex);
                                    double routeDistance = nextCoord.distanceToSample(prevCoord);
                                    double axisDistance = offset;
                                    double lon = prevCoord.longitude + (nextCoord.longitude - prevCoord.longitude) * axisDistance / routeDistance;
                                    double lat = (nextCoord.latitude - prevCoord.latitude) * axisDistance / routeDistance + prevCoord.latitude;
                                    outRunningLocation = GpsFix.withCoordinates(currentLocation, lat, lon);
                                }
                                else {
                                    GpsFix lastCoord = (GpsFix)activeTrackPart.getPoints().get(activeTrackPart.getPoints().size() - 1);
                                    outRunningLocation = GpsFix.withCoordinates(currentLocation, lastCoord.latitude, lastCoord.longitude);
                                }
                            }
                            else {
                                // The end point is farther away than searchRadius, so the point
                                // goes searchRadius from the fix toward it by linear interpolation
                                // of degrees; 100 of 250 is 0.4 of the way. A fix exactly on the
                                // end point is used itself.
                                double segmentDistance = prevCoord.distanceTo(currentLocation);
                                if (segmentDistance > 0) {
                                    double lon = currentLocation.getLongitude() + (prevCoord.longitude - currentLocation.getLongitude()) * searchRadius / segmentDistance;
                                    double lat = (prevCoord.latitude - currentLocation.getLatitude()) * searchRadius / segmentDistance + currentLocation.getLatitude();
                                    outRunningLocation = GpsFix.withCoordinates(currentLocation, lat, lon);
                                }
                                else {
                                    outRunningLocation = currentLocation;
                                }
                            }
                        }
                        // The finish test runs only once the window reaches the final
                        // simplified-track point, which TrackPartComputeTask marks with dirty.
                        if (activeTrackPart.dirty) {
                            boolean inFinishLocation = isBeforeFinish(currentLocation, nearest2);
                            setInFinishLocation(inFinishLocation);
                        }
                        // detailedTrackIndex follows the look-ahead point and trackIndex follows
                        // the fix itself. Both maneuver lookups and the distance to the next
                        // maneuver are keyed on trackIndex.
                        ProjectionResult newDetailedTrackIndex = findNearestSegment(outRunningLocation, activeDetailedTrack);
                        detailedTrackIndex = newDetailedTrackIndex.startIndex;
                        ProjectionResult newTrackIndex = findNearestSegment(currentLocation, activeDetailedTrack);
                        trackIndex = newTrackIndex.startIndex;
                        currentManeuverIndex = maneuvers.findSegmentIndex(trackIndex);
                        lightTrackIndex = lightManeuvers.findSegmentIndex(trackIndex);
                        // The segment after the one that contains trackIndex is treated as the
                        // upcoming maneuver.
                        currentManeuver = maneuvers.getSegment(currentManeuverIndex + 1);
                        double _distanceToNextManeuver = maneuvers.distanceFromIndex(trackIndex, currentManeuver);
                        setDistanceToNextManeuver(_distanceToNextManeuver);
                        setOutRunningLocation(outRunningLocation);
                    }
                    break;
                }
                default:
                    break;
            }
            // The field's old value is read before it is replaced, so traveled distance adds the
            // step between consecutive stored fixes. The value is null only while no fix has been
            // stored, so a reset's null here is overwritten.
            previousLocation = currentLocation;
            // Compares references, so the event fires only when the locator supplies a different
            // Location object.
            if (currentLocation != location) {
                currentLocation = location;
                setChanged();
                notifyObservers("CurrentLocationPropertyKey");
                propertyChangeSupport.firePropertyChange("CurrentLocationPropertyKey",
                        null, currentLocation);
            }
            List<GpsFix> lightTrackPoints = null;
            // With no light track, findNearestSegment returns Integer.MAX_VALUE, so the null
            // lightTrackPoints is never dereferenced below.
            if (activeLightTrack != null) {
                lightTrackPoints = (List<GpsFix>) activeLightTrack.getPoints();
            }
            ProjectionResult lightTrackIndex = findNearestSegment(currentLocation, activeLightTrack);
            if (lightTrackIndex.startIndex != Integer.MAX_VALUE && lightTrackIndex.startIndex < lightTrackPoints.size()) {
                double _distanceAlongTrack = sumDistance(lightTrackPoints, lightTrackIndex.startIndex);
                distanceAlongTrack = _distanceAlongTrack;
            }
            else {
                distanceAlongTrack = Double.NaN;
            }

            if (previousLocation != null) {
                setTraveledDistance(previousLocation.distanceTo(currentLocation) + traveledDistance);
            }
            // Both branches store the projection's distance, which is NaN when no segment was
            // found on the track tested last.
            if (!Double.isNaN(fixProjection.distance)) {
                setDistanceToTrack(fixProjection.distance);
            } else {
                setDistanceToTrack(Double.NaN);
            }
        }
    }
    /**
     * Returns the remaining distance along activeTrackPart: the distance from the fix to the end
     * point of the projected segment plus the lengths of every later segment. p.endIndex must be a
     * valid index into activeTrackPart.
     */
    private double distanceFromProjection(Location currentLocation, ProjectionResult p) {
        GpsFix last = (GpsFix)activeTrackPart.getPoints().get(p.endIndex);
        double d = last.distanceTo(currentLocation);
        for (int i = p.endIndex + 1; i < activeTrackPart.getPoints().size(); i++) {
            GpsFix c = (GpsFix)activeTrackPart.getPoints().get(i);
            d += last.distanceToSample(c);
            last = c;
        }
        return d;
    }

    /**
     * Returns false when no segment was found; t must come from the same track. Otherwise the
     * point below is computed by treating longitude and latitude as plane coordinates. Both its
     * metre distance to the fix (Location.distanceTo) must be under outOfWayThreshold and the
     * segment's detour value must be under onTrackThreshold.
     */
    private boolean isNearTrack(Location currentLocation, ProjectionResult t, Track2 track) {
        if (t.startIndex == Integer.MAX_VALUE || t.endIndex == Integer.MAX_VALUE) {
            return false;
        }
        GpsFix pA = (GpsFix) track.getPoints().get(t.startIndex);
        GpsFix pB = (GpsFix) track.getPoints().get(t.endIndex);

        Location a = pA.location;
        Location b = pB.location;

        double aLon = a.getLongitude();
        double aLat = a.getLatitude();
        double bLon = b.getLongitude();
        double bLat = b.getLatitude();
        double pLon = currentLocation.getLongitude();
        double pLat = currentLocation.getLatitude();

        // projection of the current location onto the segment axis
        double y = (Math.pow(bLat - aLat, 2.0) * aLon + Math.pow(bLon - aLon, 2.0) * pLon + (bLon - aLon) * (bLat - aLat) * (pLat - aLat))
                / (Math.pow(bLat - aLat, 2.0) + Math.pow(bLon - aLon, 2.0));
        // A segment with equal latitudes takes aLat as the point's latitude; one with equal
        // longitudes takes aLon as its longitude on the next line.
        double x = (bLat - aLat) != 0.0 ? ((pLon - y) * (bLon - aLon) / (bLat - aLat) + pLat) : (aLat);
        y = (bLon - aLon) != 0.0 ? y : aLon;

        Location location = new Location("");
        location.setLatitude(x);
        location.setLongitude(y);

        double d = location.distanceTo(currentLocation);

        return  d < outOfWayThreshold && t.distance < onTrackThreshold;
    }
    /**
     * Measures what is left to the finish against finishThreshold. With no segment it uses the
     * distance from the fix to the part's last point. Otherwise it sums the segment lengths from
     * endIndex to the end, leaving out the stretch from the fix to that point. An endIndex past
     * the end keeps Double.MAX_VALUE, so the result is false.
     */
    private boolean isBeforeFinish(Location currentLocation, ProjectionResult t) {
        double distance = Double.MAX_VALUE;
        if (t.startIndex == Integer.MAX_VALUE || t.endIndex == Integer.MAX_VALUE) {
            GpsFix lastPoint = (GpsFix)activeTrackPart.getPoints().get(activeTrackPart.getPoints().size() - 1);
            distance = lastPoint.distanceTo(currentLocation);
        }
        else if (t.endIndex < activeTrackPart.getPoints().size()) {
            distance = 0.0;
            GpsFix prev = null;
            for (int i = t.endIndex; i < activeTrackPart.getPoints().size(); i++) {
                GpsFix curr = (GpsFix)activeTrackPart.getPoints().get(i);
                if (prev != null) {
                    double d = prev.distanceToSample(curr);
                    distance += d;
                }
                prev = curr;
            }
        }
        return distance < finishThreshold;
    }

    /**
     * Picks the segment i..i+1 with the smallest detour value, pA-to-p0 plus pB-to-p0 minus
     * pA-to-pB; calls returning 58, 58 and 100 give 16. The first minimum wins ties. A null
     * argument, an empty track or a single point leave the indices at Integer.MAX_VALUE and the
     * distance at NaN. The method is static and takes no lock, so TrackPartComputeTask also calls
     * it off the main thread.
     */
    @SuppressWarnings("unchecked")
    static ProjectionResult findNearestSegment(Location p0, Track2 track) {
        ProjectionResult result = new ProjectionResult();
        {
            result.startIndex = Integer.MAX_VALUE;
            result.endIndex = Integer.MAX_VALUE;
            result.distance = Double.NaN;
        }
        if (track == null || p0 == null) {
            return result;
        }
        double minDistance = Double.NaN;
        int minIndex = Integer.MAX_VALUE;
        int minEndIndex = Integer.MAX_VALUE;
        int count = track.getPoints().size();
        List<GpsFix> winner = new LinkedList<GpsFix>();
        {
            if (count > 0) {
                minDistance = Double.MAX_VALUE;
                for (int i = 0; i < count - 1; i++) {
                    GpsFix pA = (GpsFix) track.getPoints().get(i);
                    GpsFix pB = (GpsFix) track.getPoints().get(i + 1);
                    double distance = pA.distanceTo(p0) + pB.distanceTo(p0) - pB.distanceToSample(pA);
                    if (distance < minDistance) {
                        minDistance = distance;
                        minIndex = i;
                        minEndIndex = i + 1;
                    }
                }
            }
            if (minIndex < track.getPoints().size()) {
                GpsFix minFix = (GpsFix) track.getPoints().get(minIndex);
                // Gathers every track point within 80 of the chosen start point, in track order.
                for (GpsFix fix : (List<GpsFix>) track.getPoints()) {
                    double d = fix.distanceToSample(minFix);
                    if (d < 80) {
                        winner.add(fix);
                    }
                }
                double currBearing = Double.MAX_VALUE;
                for (GpsFix item : winner) {
                    double abs = Math.abs((double) p0.getBearing() - item.bearing);
                    if (currBearing < abs) {
                        currBearing = abs;
                        int index = track.getPoints().indexOf(item);
                        minIndex = index;
                        minEndIndex = index + 1;
                    }
                }
                result.startIndex = minIndex;
                result.endIndex = minEndIndex;
                result.distance = minDistance;
            }
        }
        return result;
    }

    /**
     * Posts TrackPartComputeTask to LooperThread2's handler unless a computation is already
     * pending. routeUpdatePending then stays set until TrackUpdateTask clears it on the main
     * looper.
     */
    private void scheduleTrackPartUpdate(ProjectionResult x, int index, RouteCallback callback) {
        if (routeUpdatePending == true) {
            return;
        }
        routeUpdatePending = true;
        LooperThread2 sharedInstance = LooperThread2.getInstance();
        Handler handler = sharedInstance.getHandler();
        TrackPartComputeTask op = new TrackPartComputeTask(this, x, 0, callback);
        handler.post(op);
    }
    /**
     * Thins sTrack into a copy that always keeps the first and last points. An inner point is kept
     * only if it lies more than 14 from the last kept point, so with points spaced 5 apart about
     * every third is kept. A single-point track yields two copies of that point. After distances
     * are recalculated and the copy is simplified, the callback runs synchronously on the caller's
     * thread. An empty track sends ServiceError 510 instead.
     */
    void prepareRoute(Track2 sTrack, RouteCallback callback) {
        int count = sTrack.getPoints().size();
        if (count > 0) {
            Track2 proto = new Track2();
            proto.getPoints().add(GpsFix.copy((GpsFix) sTrack.getPoints().get(0)));
            for (int i = 1; i < sTrack.getPoints().size() - 1; i++) {
                GpsFix a = (GpsFix) proto.getPoints().get(proto.getPoints().size() - 1);
                GpsFix b = GpsFix.copy((GpsFix) sTrack.getPoints().get(i));
                double d = a.distanceToSample(b);
                if (d > 14) {
                    proto.getPoints().add(b);
                }
            }
            proto.getPoints().add(GpsFix.copy((GpsFix) sTrack.getPoints().get(sTrack.getPoints().size() - 1)));

            TrackManager.getInstance().recalculateDistances(proto);
            TrackSimplifier simplifier = new TrackSimplifier(proto);
            simplifier.simplify();
            simplifiedTrack = proto;
            fullTrack = simplifier.simplifiedTrack;

            callback.onResult(this, null);
        }
        else {
            ServiceError error = new ServiceError(errorDomain, 510, "Coordinate count is zero");
            callback.onResult(this, error);
        }
    }

    /**
     * Sums distanceToSample from each point to its predecessor, starting at offset; an offset at
     * or past the end gives 0.
     */
    private static double sumDistance(List<GpsFix> coordinates, int offset) {
        double sum = 0;
        GpsFix prevCoord = null;
        for (int i = offset; i < coordinates.size(); i++) {
            GpsFix currCoord = coordinates.get(i);
            double distance = currCoord.distanceToSample(prevCoord);
            sum += distance;
            prevCoord = currCoord;
        }
        return sum;
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the Recalc
     * callbacks run their updates there.
     */
    Handler handler = new Handler();

    Track2 pendingTrack;
    /**
     * Stores the track and prepares it at once. ChainedCallback then reruns updateLocationInfo
     * under this same reentrant lock before calling the caller back.
     */
    public final void setPendingTrack(Track2 value, RouteCallback callback) {
        synchronized (this) {
            pendingTrack = value;
            prepareRoute(pendingTrack, new ChainedCallback(this, callback));
        }
    }

    /**
     * Clears the accumulated distances and the finished flag, then registers with the locator
     * outside the lock, so later location changes drive updateLocationInfo.
     */
    public final void reset() {
        synchronized (this) {
            distanceAlongTrack = Double.NaN;
            setTraveledDistance(0);
            previousLocation = null;
            finished = false;
        }
        locator.addListener("CurrentLocationPropertyKey", this);
    }

    /**
     * Unregisters from the locator first. It then resets the flags and the distance to the next
     * maneuver, and sets distanceAlongTrack and the traveled distance to NaN.
     */
    public final void finish() {
        synchronized (this) {
            locator.removeListener(this);
            setOutOfWay2(false);
            currentManeuver = null;
            setDistanceToNextManeuver(0);
            setInFinishLocation(false);
            distanceAlongTrack = Double.NaN;
            setTraveledDistance(Double.NaN);
            previousLocation = null;
            finished = true;
        }
    }

    /**
     * Affects only PropertyChange listeners; Observable observers are managed through the
     * inherited observer methods.
     */
    public final void removeListener(PropertyChangeListener observer) {
        propertyChangeSupport.removePropertyChangeListener(observer);
    }

    @Override
    public final void update(java.util.Observable observable, final Object parameter) {
        Log.d("GeoNavigator", "update()");
        // Both notification paths, Observable here and PropertyChange below, end in the same
        // locked update.
        updateLocationInfo();
    }

    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        updateLocationInfo();
    }
}
