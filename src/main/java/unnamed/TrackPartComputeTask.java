/*
 * Background step that cuts a window of the simplified track around a projection and densifies it
 * into 20-unit steps. It builds two maneuver lists, smooths a detailed copy and splices the window
 * into the full track as a light track. It runs on LooperThread2 after scheduleTrackPartUpdate and
 * reads tracker.simplifiedTrack under that object's monitor. Nothing on the tracker is written
 * here: all results go to TrackUpdateTask, which is posted to the main looper and installs them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class TrackPartComputeTask implements Runnable {

    final RouteTracker tracker;

    final ProjectionResult projection;

    /**
     * Added to projection.startIndex to give the window's anchor point.
     */
    final int index;

    final RouteCallback callback;

    TrackPartComputeTask(RouteTracker v, ProjectionResult x, int index, RouteCallback callback) {
        this.tracker = v;
        this.projection = x;
        this.index = index;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        // Stays null when the anchor lies at or past the end of the simplified track.
        Track part = null;
        {
            final int windowSize = 5;
            Track trackPart = new Track();
            int start = projection.startIndex + index;
            int simplifiedCount = 0;
            synchronized (tracker.simplifiedTrack) {
                simplifiedCount = tracker.simplifiedTrack.getPoints().size();
            }
            if (start < simplifiedCount) {
                double windowDistance = 0;
                // The window starts up to 5 points before the anchor: anchor 12 gives 7, and any
                // anchor of 5 or less gives 0.
                int windowStart = (start > windowSize) ? (start - windowSize) : 0;
                synchronized (tracker.simplifiedTrack) {
                    boolean stop = false;
                    GpsFix prevCoord = null;
                    // Collects points until more than 3000 has accumulated past
                    // projection.endIndex and the window holds at least 20 points, or the track
                    // ends. Reaching the last simplified point sets dirty, which later stops
                    // RouteTracker from requesting a further window and enables its finish test.
                    for (int i = windowStart; i < simplifiedCount && stop == false; i++) {
                        GpsFix coord = (GpsFix) tracker.simplifiedTrack.getPoints().get(i);
                        if (i == simplifiedCount - 1) {
                            trackPart.dirty = true;
                        }
                        if (prevCoord != null) {
                            // Only segments beyond the projected one count toward the 3000, not
                            // the lead-in points or the projected segment itself.
                            if (i > projection.endIndex) {
                                windowDistance += coord.distanceToSample(prevCoord);
                            }
                            trackPart.getPoints().add(coord);
                            if (windowDistance > 3000) {
                                if (trackPart.getPoints().size() >= 20) {
                                    stop = true;
                                }
                            }
                        } else {
                            trackPart.getPoints().add(coord);
                        }
                        prevCoord = coord;
                    }
                }
                // Records where the window starts within the simplified track.
                trackPart.index = windowStart;
                part = trackPart;
            }
        }
        // the projection lies beyond the end of the simplified track
        if (part == null) {
            return;
        }
        {
            // Densifies each pair A, B into floor(length / 20) evenly spaced points starting at A
            // and stopping short of B. A length of 65 gives A plus points at one third and two
            // thirds; a length of 35 gives a copy of A only.
            final double windowSize = 20.0;
            List<GpsFix> route = new ArrayList<>();
            {
                List<GpsFix> coords = (List<GpsFix>) part.getPoints();
                // Each B is emitted as the A of the following pair, so only the window's final
                // point never enters route.
                for (int i = 1; i < coords.size(); i++) {
                    GpsFix coordA = coords.get(i - 1);
                    GpsFix coordB = coords.get(i);
                    double distance = coordB.distanceToSample(coordA);
                    int count = (int) (distance / windowSize);
                    if (count > 1) {
                        double dLat = (coordB.latitude - coordA.latitude) / (double) count;
                        double dLon = (coordB.longitude - coordA.longitude) / (double) count;
                        double dAlt = (coordB.altitude - coordA.altitude) / (double) count;
                        double dSpeed = (coordB.speed - coordA.speed) / (double) count;
                        for (int j = 0; j < count; j++) {
                            GpsFix coord = new GpsFix();
                            coord.setLatitude(coordA.latitude + dLat * j);
                            coord.setLongitude(coordA.longitude + dLon * j);
                            coord.setAltitude(coordA.altitude + dAlt * j);
                            coord.speed = coordA.speed + dSpeed * j;
                            route.add(coord);
                        }
                    } else {
                        GpsFix coord = GpsFix.copy(coordA);
                        route.add(coord);
                    }
                }
            }
            // The mode-2 list becomes tracker.maneuvers and the routeMode list becomes
            // lightManeuvers once TrackUpdateTask runs.
            Route2 route1 = buildManeuvers(part, 2, route);
            Route2 route2 = buildManeuvers(part, tracker.routeMode, route);
            FallbackMapService fbService = new FallbackMapService();
            fbService.getPoints().addAll(route);
            {
                // Nine passes, since i runs from 1 to 9; the end points stay fixed. Each inner
                // latitude and longitude becomes 0.1 previous plus 0.8 own plus 0.1 next, and
                // altitude uses 1/6, 2/3 and 1/6. The previous point has already been updated in
                // the same pass, so latitudes 0, 10, 0 give 8 in the middle after one pass.
                final int passCount = 10;
                for (int i = 1; i < passCount; i++) {
                    int count = fbService.getPoints().size();
                    if (count > 0) {
                        for (int j = 1; j < count - 1; j++) {
                            GpsFix coord = (GpsFix) fbService.getPoints().get(j);
                            GpsFix prevCoord = (GpsFix) fbService.getPoints().get(j - 1);
                            GpsFix nextCoord = (GpsFix) fbService.getPoints().get(j + 1);
                            coord.setLatitude(nextCoord.latitude / 10.0 + coord.latitude * 8.0 / 10.0 + prevCoord.latitude / 10.0);
                            coord.setLongitude(nextCoord.longitude / 10.0 + coord.longitude * 8.0 / 10.0 + prevCoord.longitude / 10.0);
                            coord.setAltitude(nextCoord.altitude / 6.0 + coord.altitude * 2.0 / 3.0 + prevCoord.altitude / 6.0);
                        }
                    }
                }
            }
            // Computed after smoothing, so bounds and bearings reflect the final coordinates.
            fbService.computeBounds();
            fbService.computeBearings();
            Track2 lightTrack = null;
            // Splices the window into fullTrack: fullTrack points before the segment nearest the
            // window's first point, then the window, then fullTrack from the end index of the
            // segment nearest its last point. For a 15-point fullTrack with indices 4 and 9, that
            // is points 0 to 3, the window, then 9 to 14.
            if (tracker.fullTrack != null) {
                GpsFix from = null;
                GpsFix to = null;
                if (part != null && part.getPoints() != null && part.getPoints().size() > 0) {
                    from = (GpsFix) part.getPoints().get(0);
                    to = (GpsFix) part.getPoints().get(part.getPoints().size() - 1);
                }
                if (from != null && to != null) {
                    ProjectionResult a = RouteTracker.findNearestSegment(from.location, tracker.fullTrack);
                    ProjectionResult b = RouteTracker.findNearestSegment(to.location, tracker.fullTrack);
                    int startIndex = a.startIndex;
                    int endIndex = b.endIndex;
                    if (startIndex != Integer.MAX_VALUE && endIndex != Integer.MAX_VALUE) {
                        Track2 track = new Track2();
                        for (int i = 0; i < startIndex; i++) {
                            GpsFix p = (GpsFix) tracker.fullTrack.getPoints().get(i);
                            track.getPoints().add(p);
                        }
                        for (int i = 0; i < part.getPoints().size(); i++) {
                            GpsFix p = (GpsFix) part.getPoints().get(i);
                            track.getPoints().add(p);
                        }
                        for (int i = endIndex; i < tracker.fullTrack.getPoints().size(); i++) {
                            GpsFix p = (GpsFix) tracker.fullTrack.getPoints().get(i);
                            track.getPoints().add(p);
                        }
                        lightTrack = track;
                    }
                }
            }
            // Results are handed to the main looper, so the tracker's fields change there under
            // its lock.
            Looper looper = Looper.getMainLooper();
            Handler handler = new Handler(looper);
            handler.post(new TrackUpdateTask(this, part, route1, route2, fbService, lightTrack));
        }
    }

    // Groups the route's points into segments of equal maneuver type.
    @SuppressWarnings("unchecked")
    private static Route2 buildManeuvers(Track part, int mode, List<GpsFix> route) {
        // Walks the points in order and starts a new segment whenever a point's side differs from
        // the current type. If the first point's side is not 0, an empty type-0 segment is added
        // first. A side outside 0 to 2 keeps the previous type. Only the final segment is built
        // with true. The segments are then merged (adjacent, then curved), short ones are removed
        // according to mode, and the part's dirty flag is copied.
        Route2 maneuvers = new Route2();
        maneuvers.getPoints().addAll(route);
        maneuvers.points2 = maneuvers.computePoints();
        List<TrackSegment> segments = new ArrayList<>();
        List<TrackPoint> segmentPoints = new ArrayList<>();
        int type = 0;
        for (TrackPoint point : maneuvers.points2) {
            if (point.side == type) {
                segmentPoints.add(point);
                continue;
            }
            segments.add(new TrackSegment(segmentPoints, type, false));
            switch (point.side) {
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                default:
                    break;
            }
            segmentPoints = new ArrayList<>();
            segmentPoints.add(point);
        }
        segments.add(new TrackSegment(segmentPoints, type, true));
        maneuvers.segments = Route2.removeShortSegments(maneuvers.mergeCurvedSegments(maneuvers.mergeAdjacentSegments(segments)), mode);
        maneuvers.rebuildPointList();
        maneuvers.dirty = part.dirty;
        return maneuvers;
    }
}
