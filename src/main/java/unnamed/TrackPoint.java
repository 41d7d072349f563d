package unnamed;

public final class TrackPoint {

	/** Index of point in the list of track points to which the point refers. */
	int index;

	/** Position fix corresponding to the point.*/
	public GpsFix position;

	/** Turn side at the point, 0 if none. */
	public int side;
	
	/** Angle at the point in degrees. */
	public float angle;
 
	/** Segment length in meters. */ 
	public float segmentLength;
	
	/**
	 * Route2 uses index as the point's position in points2, so the two must agree for its distance
	 * walks.
	 */
	public TrackPoint(int fixIndex, GpsFix position, int side, float angleDeg, float segmentLength){
		this.index = fixIndex;
		this.position = position;
		this.side = side;
		this.angle = angleDeg; 
		this.segmentLength = segmentLength;  
	
		/*
		 * Точки с углом больше 175 градусов или с неопределёнными значениями не классифицируются как изгиб
		 */
		
		if(this.angle > 175 || Float.isNaN(segmentLength) || Float.isNaN(this.angle))
		{
			this.side = 0;
		}
	}
 
	/**
	 * Returns distance from this point to the given point.
	 * 
	 * @param point
	 * @return distance
	 */
	public final double distanceTo(TrackPoint point) {
		return this.position.distanceToSample(point.position);
	}
}
