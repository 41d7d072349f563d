/*
 * Groups consecutive TrackPoints and derives every summary figure in the constructor. These
 * figures are the index range, summed distance, an arc length in meters, minimum and average
 * angle, curvature, category and speed rank. Each instance takes the next serial from a static
 * counter. The values are computed once, so later changes to the points list do not update them.
 */
package unnamed;

import android.location.Location;

import java.util.List;

public final class TrackSegment {
    public int firstIndex;
    public int lastIndex;

    /** Serial number of created instance of TrackSegment. */
    public String serial;



    List<TrackPoint> points;
    /**
     * Shared by all instances and incremented once per construction, so serials follow creation
     * order starting at "0".
     */
    private static int segmentCounter = 0;
    int pointCount;
    private float length;
    /** Sum of distances between consecutive points. */
    public double angleSum;

    private float curvature;
    float minAngle;
    private float avgAngle;

    /** Category derived from the minimal angle (1 to 6, 0 if none matches). */
    public int category;
    /** Speed rank derived from the category and the summed distance. */
    public int speedRank;

    // turn side of the segment, 0 - none
    public int type;

    // whether the bend is closed
    public boolean closed;

    public TrackSegment(List<TrackPoint> points, int type, boolean closed){
        this.serial = String.valueOf(segmentCounter++);

        this.closed = closed;

        this.points = points;
        this.type = type;

        // The list must hold at least one point; an empty list makes the get(0) below throw.
        this.pointCount = this.points.size();

        TrackPoint firstPt = this.points.get(0);
        TrackPoint lastPt = this.points.get(pointCount-1);
        // Route2.findSegmentIndex looks segments up by this inclusive range of fix indices.
        this.firstIndex = (int) firstPt.index;
        this.lastIndex = (int) lastPt.index;

        computeAngleSum();


        speedRank = 0;
        // the length of segment
        float segmentLength = 0;

        {

            // index of the middle point used for the arc radius
            int index2 = 0;
            // Example: 5 points give a middle index of 2, and 4 points also give 2. With 3 or
            // fewer points it stays 0 and the arc step is skipped.
            if (pointCount > 3)
                index2 = pointCount/2;

            // with three points or fewer the length of the first point is taken
            if (points.size() <= 3)
            {
                // With three points or fewer, the first point's own segmentLength is used as the
                // length.
                segmentLength = this.points.get(0).segmentLength;
            }

            // Вычисляем радиус дуги окружности
            if (index2>0) {
                TrackPoint p1 = this.points.get(0);
                TrackPoint p2 = this.points.get(index2);
                TrackPoint p3 = this.points.get(pointCount - 1);
                GpsFix fix1 = p1.position;
                GpsFix fix2 = p2.position;
                GpsFix fix3 = p3.position;

                // треугольник
                float a = (float) Math.sqrt(Math.pow((fix2.longitude - fix3.longitude), 2) + Math.pow((fix2.latitude - fix3.latitude), 2));
                float b = (float) Math.sqrt(Math.pow((fix1.longitude - fix3.longitude), 2) + Math.pow((fix1.latitude - fix3.latitude), 2));
                float c = (float) Math.sqrt(Math.pow((fix2.longitude - fix1.longitude), 2) + Math.pow((fix2.latitude - fix1.latitude), 2));
                // полупериметр
                float sem = (a + b + c) / 2;
                // Circumradius R = abc / (4·area), with the area from Heron's formula, all in
                // degrees. Example: sides 3, 4, 5 give sem 6, area 6 and R = 60/24 = 2.5.
                // Collinear points give zero area and an infinite or NaN radius.
                float r = (float) ((a * b * c) / (4 * Math.sqrt((sem - c) * (sem - b) * (sem - a) * sem)));

                // расстояние в метрах
                Location l0 = new Location("");
                l0.setLatitude(0);
                l0.setLongitude(0);
                Location l1 = new Location("");
                l1.setLatitude(0);
                // The radius in degrees is placed as a longitude on the equator so that distanceTo
                // turns it into meters. For example, r = 0.001 gives about 111 m.
                l1.setLongitude(r);

                segmentLength = l0.distanceTo(l1);
            }

            this.length = segmentLength;


            computeMinAngle();
            computeAvgAngle();

            curvature = 0f;
            // Example: angleSum 100 and length 50 give 100/50/π × 180 ≈ 114.6. A length of 0 makes
            // curvature infinite.
            if(angleSum>0.0)
                curvature = (float) ((angleSum / this.length / Math.PI) * 180.0);


            // categorize
            if(160 < minAngle && minAngle <= 180)
            {
                // Upper bounds are inclusive. Example: minAngle 170 with angleSum 150 gives
                // category 1 and speedRank 1.
                category = 1;

                if(angleSum>200)
                    speedRank = 2;
                else if(angleSum>100)
                    speedRank = 1;
            }
            else if(135 < minAngle && minAngle <= 160)
            {
                category = 2;

                if(angleSum>100)
                    speedRank = 1;
            }
            else if(105 < minAngle && minAngle <= 135)
            {
                category = 3;
            }
            else if(75 < minAngle && minAngle <= 105)
            {
                category = 4;
            }
            else if(30 < minAngle && minAngle <= 75)
            {
                category = 5;
            }
            else if(5 < minAngle && minAngle <= 30)
            {
                category = 6;
            }
            else
                category = 0;


        }
    }

    private void computeAvgAngle() {
        float avgAngleSum = 0;
        float avgAngle = 180f;

        if(pointCount>1) {
            int angleCount = 0;

            // NaN angles are skipped. If every angle is NaN, 0/0 makes the average NaN.
            for (TrackPoint point : points) {
                if(!Float.isNaN(point.angle)) {
                    angleCount++;
                    avgAngleSum += point.angle;
                }
            }

            avgAngle = avgAngleSum / (float)(angleCount);
        }
        else {
            // A single point's angle is used as is, even when it is NaN.
            avgAngle = this.points.get(pointCount-1).angle;
        }

        this.avgAngle = avgAngle;
    }

    private void computeMinAngle() {
        float minAngle = 180f;

        for (TrackPoint point : points) {
            // A NaN angle fails the comparison, so it never lowers the minimum. minAngle therefore
            // stays at or below 180.
            minAngle = point.angle < minAngle ? point.angle : minAngle;
        }

        this.minAngle = minAngle;
    }

    private void computeAngleSum() {
        // sum the distances between consecutive points
        float angleSum = 0;
        TrackPoint prev = null;
        for(TrackPoint next : this.points){
            // The first point contributes 0 because it has no predecessor.
            angleSum += prev!=null ?
                    prev.position.distanceToSample(next.position) : 0;

            prev = next;
        }

        this.angleSum = angleSum;
    }
}
