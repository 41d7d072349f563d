package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Names the 0.1-degree tiles covering a point and its eight neighbours.
 */
final class TileNames {
	
	private static List expandGrid(LocationPoint location) {
		if (location == null) {
			throw new IllegalArgumentException("must provide a location");
		}
		List points = new ArrayList();
		double lat = location.latitude.doubleValue();
		double lng = location.longitude.doubleValue();
		// Tile indices are tenths of a degree, rounded: 37.46 becomes 375.
		int centerLat = (int)Math.round(lat * 10);
		int centerLng = (int)Math.round(lng * 10);
		int[] points_lat = new int[9];
		int[] points_lng = new int[9];
		// Indices 0-2 are one row north, 3-5 the centre row and 6-8 one row south. Rows are
		// clamped to ±900 (±90°), so near a pole two rows can repeat the same tiles.
		for (int i = 0; i < 9; i++)
		{
	       if (i < 3) {
	           points_lat[i] = centerLat + 1;
	       }
	       else if (i > 5) {
	           points_lat[i] = centerLat - 1;
	       }
	       else {
	           points_lat[i] = centerLat;
	      }
	      if (points_lat[i] > 900) {
	    	  points_lat[i] = 900;
	      }
	      else if (points_lat[i] < -900) {
	    	  points_lat[i] = -900;
	      }
	    }

		// Columns: i % 3 == 0 is west, 1 is centre and 2 is east. They wrap across ±180°, so a
		// centre of 1800 gives an east column of 1801 - 3600 = -1799.
		for (int i = 0; i < 9; i++) {
	        if (i % 3 == 2) {
	            points_lng[i] = centerLng + 1;
	        }
	        else if (i % 3 == 0) {
	            points_lng[i] = centerLng - 1;
	       }
	        else {
	            points_lng[i] = centerLng;
	        }
	        if (points_lng[i] > 1800) {
	        	points_lng[i] -= 3600;
	        }
	        else if (points_lng[i] < -1800) {
	            points_lng[i] += 3600;
	        }
		}
	    
	    for (int i = 0; i < 9; i++) {
	    	LocationPoint point = new LocationPoint();
	    	point.latitude = Double.valueOf(points_lat[i]/(double)10);
	    	point.longitude = Double.valueOf(points_lng[i]/(double)10);
	    	points.add(point);
	    }
		return points;
	}
	
	/**
	 * Example: -33.87, 151.21 gives "tile_339S1512E". Latitude is padded to 3 digits and longitude
	 * to 4.
	 */
	private static String tileName(LocationPoint location) {
		if (location == null) {
			throw new IllegalArgumentException("must provide a location");
		}
		
       double lat = location.latitude.doubleValue() * 10;
       double lng = location.longitude.doubleValue() * 10;
       
       String latStr = Integer.toString((int)Math.round(Math.abs(lat)));
       String lngStr = Integer.toString((int)Math.round(Math.abs(lng)));
       // pad 0's up to 3 digits if latitude, 4 digits if longitude
       while (latStr.length() < 3) {
           latStr = "0" + latStr; 	   
       }
       while (lngStr.length() < 4) {
           lngStr = "0" + lngStr; 	   
       }
       // The hemisphere comes from the unrounded sign, so -0.04 gives "000S" while 0.0 gives
       // "000N".
       if (lat < 0) {
    	   latStr += "S";
       } else {
    	    latStr += "N";
       }
       if (lng < 0) {
    	   lngStr += "W";
       } else {
  		   lngStr += "E";     			  
       }
       return "tile_" + latStr + lngStr;
	}
	
	/**
	 * Returns nine names in row-major order, north-west first. Latitude and longitude must both be
	 * non-null.
	 */
	public static List tileNames(LocationPoint location) {
		if (location == null) {
			throw new IllegalArgumentException("must provide a location");
		}
		List tileNames = new ArrayList();
		List points = expandGrid(location);
		for (Iterator i=points.iterator();i.hasNext();) {
			tileNames.add(tileName((LocationPoint)i.next()));
		}
	    return tileNames;
	}
}
