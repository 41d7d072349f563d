/*
 * Turns GpsFix entries into local points measured from the bounds' minimum corner, each paired
 * with that entry's speed in times. Subclasses read positions through pointAt, which interpolates
 * between neighboring times. They map coordinates into scaled space with normalize.
 */
package unnamed;

import java.util.List;

public class TrackBase {
	public final Vector3 normalize(Vector3 p) {
		// Divides each axis by the scale, so under the initial MAX scale every result is near
		// zero.
		final Vector3 v = new Vector3(p.x / scale.xScale, p.y / scale.yScale, p.z / scale.zScale);
		return v;
	}
	
	public final Orientation normalizeDirection(Orientation p) {
	    final Orientation v = new Orientation(p.x / scale.xScale, p.y / scale.yScale, p.z / scale.zScale);
	    return v;
	}

    public void setScale(ScaleVector s) {
        if (!ScaleVector.same(scale, s)) {
             scale = new ScaleVector(s);
             rescalePoints();
        }
    }

    public void setTrack(List<GpsFix> fixes, List<TrackSegment> segments, BoundingBox bounds) {
        origin = new BoundingBox(bounds);

        // Arrays are resized to the entry count, so index i of points and times matches
        // fixes.get(i).
        count = 0;
        times = new Double[fixes.size()];
        points = new Vector3[fixes.size()];
        scaledPoints = new Vector3[fixes.size()];

        for (final GpsFix fix : fixes) {
            final double lat = fix.latitude;
            final double lon = fix.longitude;
            final double alt = fix.altitude;

            double latDistance = origin.minLatitude;
            // x is the distance between locations built from minLongitude and the entry's
            // longitude, y is the same for latitude, and z is the altitude above minAltitude.
            double lonDistance = GeoUtils.distanceMeters(GeoUtils.makeLocation(0, origin.minLongitude), GeoUtils.makeLocation(0, lon));
            double altDistance = GeoUtils.distanceMeters(GeoUtils.makeLocation(latDistance, 0), GeoUtils.makeLocation(lat, 0));
            double topDistance = alt - origin.minAltitude;

            final Vector3 p = new Vector3(lonDistance, altDistance, topDistance);

            points[count] = p;
            times[count] = fix.speed;

            ++count;
        }

        rescalePoints();
    }
    
    private void rescalePoints() {
    	for (int i = 0; i < count; ++i) {
    		final Vector3 v = normalize(points[i]);
    		scaledPoints[i] = v;
    	}
    }

    public final Vector3 pointAt(double d) {
        Vector3 p = Vector3.MAX;
        
        // Returns Vector3.MAX when there are no points or d lies before the first time. At or past
        // the last time, it returns the last stored point object itself.
        if (count > 0) {
            if (d < times[count - 1]) {
				for (int i = 0; i < count - 1; ++i) {
				    final double prev = times[i];
				    final double next = times[i + 1];
				    
				    // Example: times 0 and 100 with x 0 and 50 give x 20 for d 40.
				    if (d >= prev && d <= next) {
				        final Vector3 pPrev = points[i];
				        final Vector3 pNext = points[i + 1];
				        
                        final double percent = (d - prev) / (next- prev);
                        
                        final double px = pPrev.x + (pNext.x - pPrev.x) * percent;
                        final double py = pPrev.y + (pNext.y - pPrev.y) * percent;
                        final double pz = pPrev.z + (pNext.z - pPrev.z) * percent;

                        p = new Vector3(px, py, pz);
                        break;
                    }
                }
            } else {
                p = points[count - 1];
            }
        }
		
		return p;
	}


	public final ScaleVector getScale() {
		return scale;
	}

	/**
	 * Only records the flag; subclasses override this to rebuild their vertices.
	 */
	public void setActive(boolean active) {
		if (this.active != active) {
			this.active = active;
		}
	}

	protected BoundingBox origin;
	
	protected int count;
	protected final int capacity = 5000;
	protected Double[] times = new Double[capacity];
	protected Vector3[] points = new Vector3[capacity];
	protected Vector3[] scaledPoints = new Vector3[capacity];
	/**
	 * Starts at MAX until CameraAnimator's first updateView replaces it.
	 */
	protected ScaleVector scale = ScaleVector.MAX;
	public float height;
	public boolean active;
}
