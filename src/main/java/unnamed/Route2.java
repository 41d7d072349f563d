package unnamed;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Route split into track segments.
 */
public final class Route2 extends Track
{
	public List<TrackSegment> segments;
	
	/**
	 * Points of all segments in order.
	 */
	public List<TrackPoint> points2;
    
	public Route2(){
	}

	/**
	 * Вовзвращает индекс сегмента, к которому принадлежит точка с переданным индексом.
	 * @param fixIndex
	 * @return
	 */ 
	public final int findSegmentIndex(int fixIndex)
	{
		// Returns the first segment whose inclusive index range holds fixIndex, or -1 when none
		// does, provided the list holds no null.
		TrackSegment result = null;
		
		for(TrackSegment seg : this.segments)
		{
			if(seg.firstIndex <= fixIndex && fixIndex <= seg.lastIndex) 
			{
				result = seg;
				break;
			}
		}
		
		return segments.indexOf(result);
	}
	
 	public final TrackSegment getSegment(int index)
	{
		if(index >= 0 && index < this.segments.size()) 
			return this.segments.get(index);	
		else 
			return null; 
	}
	
	/**
	 * Returns the distance along the points lying between two segments.
	 */
	public final double distanceBetweenSegments(TrackSegment firstSegment, TrackSegment secondSegment)
	{
        TrackPoint firstSegmentLastPoint = firstSegment.points.get(firstSegment.pointCount - 1);
        TrackPoint secondSegmentFirstPoint = secondSegment.points.get(0);

        TrackPoint previousPoint = null;

        double result = 0; // sum of distances between the points lying between the two segments

		// Walks points2 by index, so each point's index must equal its position. The step into the
		// second segment is not summed: indexes 10 to 13 add 10→11 and 11→12 only.
		for(int pointIndex=firstSegmentLastPoint.index; pointIndex < secondSegmentFirstPoint.index; pointIndex++) 
		{				
			TrackPoint trackPoint = points2.get(pointIndex);
 
			if(previousPoint!=null)
			{ 
				double distance = trackPoint.distanceTo(previousPoint);  
 
				result += distance;
			}
			
			previousPoint = trackPoint; 
		} 		
		
		return result;
	}
	
	/**
	 * Returns the distance from the point with the given index to the first point of the target segment.
	 */
	public final double distanceFromIndex(int fromFixIndex, TrackSegment targetSegment)
	{
		double result = 0f;
		
		// strict case when can't interpret segment
		if(targetSegment==null || targetSegment.points==null || targetSegment.points.size()==0 || fromFixIndex >= points2.size()) return result;
		
		TrackPoint firstSegmentPoint1 = targetSegment.points.get(0);
    	TrackPoint fixPoint1 = points2.get(fromFixIndex);
		
		// fromFixIndex is a list position, but the walk continues from that point's index. The
		// first step measures the point to itself and adds 0, and the loop includes the target's
		// first point.
		int i = fixPoint1.index;           
		
		while(i<=firstSegmentPoint1.index)
		{
			TrackPoint fixPoint2 = points2.get(i); 
			double distance = fixPoint2.distanceTo(fixPoint1); 

			result += distance; 
			
			fixPoint1 = fixPoint2;
			
			i++;
		}

		return result;
	}
	
	public final double distanceFromLocation(Location location, int nextPointIndex)
	{  
		double result = 0f;

		// Measures from the location to points2[nextPointIndex + 1], then along the track to the
		// end. The first loop step adds 0, and nextPointIndex + 1 must lie inside points2.
		TrackPoint prevPoint = points2.get(nextPointIndex+1);
		double firstSegmentLength =  prevPoint.position.distanceTo(location);

        for(int i=nextPointIndex+1; i < points2.size(); i++)
        {
			TrackPoint currPoint = points2.get(i);

			double distance = currPoint.distanceTo(prevPoint);

			result+= distance;

			prevPoint = currPoint;
        }

        return firstSegmentLength + result;
	}

	/**
	 * Builds one point per fix and needs at least one fix. A single fix yields two points, both
	 * with index 0. The end points get angle 180, side 0 and length 0.
	 */
	public ArrayList<TrackPoint> computePoints(){		
    	ArrayList<TrackPoint> points2 = new ArrayList<TrackPoint>();
 
		TrackPoint initPoint = new TrackPoint(0, this.getPoints().get(0), 0, 180f, (float)0);
		points2.add(initPoint);
		
        // skipping the first and the last point
        for(int i=1; i<getPoints().size()-1; i++){			
			GpsFix   					trkpt0 = getPoints().get(i-1);
	    	GpsFix  					trkpt1 = getPoints().get(i);
	    	GpsFix 						trkpt2 = getPoints().get(i+1); 			
      
            // These are vectors from the middle fix to its neighbours, in degrees of longitude and
            // latitude.
            double x1 = trkpt0.longitude - trkpt1.longitude;
            double x2 = trkpt2.longitude - trkpt1.longitude;
            double y1 = trkpt0.latitude - trkpt1.latitude;
            double y2 = trkpt2.latitude - trkpt1.latitude;    
   
            // find 2-nd point side
            int side = 0;
            {
                // Both sides reduce to the sign of c = x2·y1 − y2·x1. Side is 1 when c > 0 and 2
                // otherwise, which includes collinear points.
                if((x2 * (-y1) - y2 * (-x1)) / Math.sqrt(x1*x1+y1*y1) < (x2 * y1 - y2 * x1) / Math.sqrt((-x1) * (-x1) + (y1) * (y1)))
                    side = 1;
                else
                    side = 2;
            }

            // This is the angle between the two vectors: a straight line gives 180 and a reversal
            // gives 0. A repeated fix makes a zero-length vector and gives NaN.
            float angleDeg = (float) (((float) Math.acos((x1*x2+y1*y2)/(float)Math.sqrt(x1*x1+y1*y1)/(float)Math.sqrt(x2*x2+y2*y2)))/Math.PI*180);
 
			// circumradius of the triangle of the three points
			float l1 = (float) Math.sqrt(Math.pow((trkpt1.longitude-trkpt2.longitude), 2)+Math.pow((trkpt1.latitude-trkpt2.latitude), 2));
			float l2 = (float) Math.sqrt(Math.pow((trkpt0.longitude-trkpt2.longitude), 2)+Math.pow((trkpt0.latitude-trkpt2.latitude), 2));
			float l3 = (float) Math.sqrt(Math.pow((trkpt1.longitude-trkpt0.longitude), 2)+Math.pow((trkpt1.latitude-trkpt0.latitude), 2));
   
			float sem = (l1+l2+l3)/2; 
    		
			// Circumradius in degrees. Collinear fixes give zero area and an infinite radius.
			float radius = (float)((l1 * l2 * l3)/(4 * Math.sqrt(sem * (sem-l3) * (sem-l2) * (sem-l1))));    	
			
			// radius converted to meters along the equator
			float segmentLength = 0; 
			{
				Location l0 = new Location("");
				l0.setLatitude(0);
				l0.setLongitude(0);
				Location l = new Location("");
				l.setLatitude(0);
				l.setLongitude(radius);
 
		 		// The great-circle distance along the equator turns 0.001 degrees into about 111
		 		// m.
		 		segmentLength = (float) GeoUtils.distanceMeters(l0, l); 
 			}
			
			TrackPoint routePoint = new TrackPoint(i, this.getPoints().get(i), side, angleDeg, segmentLength);
			points2.add(routePoint);
        }
         
		TrackPoint tailPoint = new TrackPoint(this.getPoints().size()-1, this.getPoints().get(this.getPoints().size()-1), 0, 180f, (float)0);
		points2.add(tailPoint);		
		
		return points2;
	}
	
	// попробуем ещё все объединить-ка
	public List<TrackSegment> mergeCurvedSegments(List<TrackSegment> segements){

		List<TrackSegment> result = new ArrayList<TrackSegment>();

		// Fewer than three segments come back as the same list. The first segment is always kept
		// unchanged.
		if(segements!=null && segements.size()>2) {

			int segmentsSize = segements.size();

			result.add(segements.get(0));

			for (int i = 1; i <= segmentsSize - 2; i++) {

				if (i + 1 == segmentsSize) {
					result.add(segements.get(i));
					break;
				} else if (i + 2 == segmentsSize) {
					// there is one segment before the last one
					result.add(segements.get(i));
					result.add(segements.get(i + 1));
					break;
				}

				TrackSegment seg0 = segements.get(i);
				TrackSegment seg1 = segements.get(i + 1);
				TrackSegment seg2 = segements.get(i + 2);

				// Straight segments with more than three points are kept as they are.
				if (seg0.type == 0) {
					// больше трех точек
					if (seg0.pointCount > 3) {
						result.add(seg0);
						continue;
					}
				}

				// check ends' type and point of this segment
				if (seg2.type == seg0.type) {
					// меньше трех точек
					if (seg1.pointCount < 3) {
						// с точкой изгиба всё хорошо, склеиваем
						if (seg1.minAngle > 175) {

							// A short, nearly straight middle segment between two segments of the
							// same type joins them into one. Setting side changes point objects
							// that the input segments also hold.
							List<TrackPoint> list = new ArrayList<TrackPoint>();

							for (TrackPoint point : seg0.points) {
								list.add(point);
							}

							for (TrackPoint point : seg1.points) {
								point.side = seg0.type;
								list.add(point);
							}

							for (TrackPoint point : seg2.points) {
								list.add(point);
							}

							TrackSegment segment = new TrackSegment(list, seg0.type, seg2.closed);
							result.add(segment);

							for (int k = i + 3; k < segements.size(); k++) {
								result.add(segements.get(k));
							}

							// Each merge removes two segments, so restarting from the beginning
							// terminates.
							return mergeCurvedSegments(result);
						}
					}
				}

				// если ни одно из условий не было выполнено, то просто добавим сегмент.
   				result.add(seg0);
			}
		}
		else{
			result = segements;
		}

		return result;
	}
	
	// попробуем ещё все объединить-ка
	public List<TrackSegment> mergeAdjacentSegments(List<TrackSegment> segements){
    	
    	List<TrackSegment> result = new ArrayList<TrackSegment>();
    	
		// A null list throws, and a single segment comes back as the same list.
		if(segements.size()>1) {
   
			for(int i=0; i<segements.size(); i++)
			{ 
	 
                if(i+1==segements.size())
				{
                    result.add(segements.get(i));
                    break;
                }

	 	
				TrackSegment segment1 = segements.get(i);
                TrackSegment segment2 = segements.get(i+1);
				
				// a single nearly straight point of another type is attached to the previous segment
				if(segment1.type != segment2.type && segment2.pointCount==1 && segment2.points.get(0).angle > 161){
								
					// The absorbed point takes the previous segment's side, which changes the
					// shared point object.
					List<TrackPoint> list = new ArrayList<TrackPoint>();
					
					int i00 = segment1.type;
					
					for(TrackPoint point : segment1.points){
						list.add(point);
					}
					for(TrackPoint point : segment2.points){
						point.side = i00;
						list.add(point);
					}
					
					TrackSegment segment = new TrackSegment(list, segment1.type, segment2.closed);
					result.add(segment);

					// append the remaining segments
					for(int k=i+2; k<segements.size(); k++){
						result.add(segements.get(k));
					}

					// и рекурсивно запустим перебор сегментов

					return mergeAdjacentSegments(result);
				}

				// check ends' type
				if(segment1.type==segment2.type){
					
					// Neighbours of the same type, straight ones included, become one segment.
					// Each merge drops the count by one, so the restart terminates.
					ArrayList<TrackPoint> pointsArray = new ArrayList<TrackPoint>();
					
					for(TrackPoint point : segment1.points){
						pointsArray.add(point);
					}
					for(TrackPoint point : segment2.points){
						pointsArray.add(point);
					}
					
					TrackSegment segment = new TrackSegment(pointsArray, segment1.type, segment2.closed);
					result.add(segment);
					
					// append the remaining segments
					for(int k=i+2; k<segements.size(); k++){
						result.add(segements.get(k));
					}
					
					// и рекурсивно запустим перебор сегментов
					
					return mergeAdjacentSegments(result);
				}

				// если ни одно из условий не было выполнено, то просто добавим сегмент.
				result.add(segements.get(i));
			}
		}
    	else{
    		result = segements;
    	}
    	
    	return result;
    }

	/** Turns segments with a category below maxCat into straight segments, joined with a preceding straight segment. */
	public static List<TrackSegment> removeShortSegments(List<TrackSegment> segments, int maxCat) {


		// A converted segment is straight itself, so a run of short segments collapses into one
		// together with a straight segment before it. With maxCat 3, categories 2 and 1 become one
		// straight segment.
		List<TrackSegment> segments_1 = new ArrayList<TrackSegment>();
		TrackSegment prevSegment = null;

		for(TrackSegment segment : segments){

			if(segment.category < maxCat){
				List<TrackPoint> list = new ArrayList<TrackPoint>();

				if(prevSegment!=null && prevSegment.type==0){
					list.addAll(prevSegment.points);
					segments_1.remove(prevSegment);
				}

				list.addAll(segment.points);
				segment = new TrackSegment(list, 0, segment.closed);
			}

			segments_1.add(segment);
			prevSegment = segment;
		}

		return segments_1;
	}
 
	/**
	 * Rebuilds points2 from the points of all segments.
	 */
	public void rebuildPointList()
	{
		// Concatenates the segments' points in order. The point objects are shared, not copied.
		List<TrackPoint> points2 = new ArrayList<TrackPoint>();
		
		for(TrackSegment segment : segments) 
		{
			for(TrackPoint point : segment.points)
				points2.add(point);
		}
   
		this.points2 = points2;    
	}
}
