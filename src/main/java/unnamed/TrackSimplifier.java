/*
 * Produces a reduced copy of a track's GPS fixes as a new Track2 with status 1, left in
 * simplifiedTrack. simplify must run before that field is read. Tracks of five points or fewer are
 * copied whole. Longer tracks keep the first and last fix plus corner points, chosen by the angle
 * at each point between the points five before and five after it.
 */
package unnamed;

import java.util.List;

public final class TrackSimplifier {
    public Track2 simplifiedTrack;
    private Track2 sourceTrack;

    public TrackSimplifier(Track2 track) {
        sourceTrack = track;
    }

    public final void simplify() {
        List<GpsFix> source;
        List<GpsFix> result;

        source = sourceTrack.getPoints();
        simplifiedTrack = new Track2();
        simplifiedTrack.status = 1;
        // result is the new track's own list, so adding to it fills simplifiedTrack directly; the
        // kept GpsFix objects are shared with the source, not copied.
        result = simplifiedTrack.getPoints();

        int count = source.size();
        if (count > 5) {
            // Keeps the ends and, for each stretch where the angle between neighbours
            // five points away drops below 170 degrees, its first and sharpest points.
            boolean currentPoint = false;
            int maxAngle = -1;
            double minAngle = 180, angle;
            result.add(source.get(0));
            // i runs from 6 to count - 7, so tracks of 6 to 12 points skip the loop and keep only
            // their two ends.
            for (int i = 6; i < count - 6; i++) {
                double x1 = source.get(i - 5).longitude - source.get(i).longitude;
                double x2 = source.get(i + 5).longitude - source.get(i).longitude;
                double y1 = source.get(i - 5).latitude - source.get(i).latitude;
                double y2 = source.get(i + 5).latitude - source.get(i).latitude;
                double v = x1 * x1 + y1 * y1;
                double length1 = Math.sqrt(v);
                v = x2 * x2 + y2 * y2;
                double length2 = Math.sqrt(v);
                // Skips points where either neighbour lies within 1e-9 of it, which would make a
                // length zero in the division below.
                if (length1 > 0.000000001 && length2 > 0.000000001) {
                    v = (x1 * x2 + y1 * y2) / length1 / length2;
                    // A straight line gives 180 and a right-angle turn gives 90, which falls below
                    // the 170 cutoff.
                    angle = Math.acos(v) / Math.PI * 180;

                    if (angle < 170) {
                        if (!currentPoint) {
                            result.add(source.get(i));
                            currentPoint = true;
                        } else if (angle <= minAngle) {
                            maxAngle = i;
                            minAngle = angle;
                        }
                    } else if (currentPoint) {
                        currentPoint = false;
                        // A stretch with only one sub-170 point adds nothing more; otherwise its
                        // sharpest point and the first point back at or above 170 are added.
                        if (maxAngle != -1) {
                            result.add(source.get(maxAngle));
                            result.add(source.get(i));
                        }
                        minAngle = 180;
                        maxAngle = -1;
                    }
                }
            }
            // A stretch still open when the loop ends gets no sharpest point added, only this
            // final fix.
            result.add(source.get(source.size() - 1));
        } else {
            result.addAll(source);
        }
    }
}
