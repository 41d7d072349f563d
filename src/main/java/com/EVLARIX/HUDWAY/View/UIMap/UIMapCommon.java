/*
 * Shared map helpers: zero span values with exact-equality tests, string keys naming the cursor,
 * target track and start and finish placemarks, and int codes for cursor and watch types.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import unnamed.GeoUtils;
import unnamed.Point2;
import unnamed.Vector2;

public class UIMapCommon {
	
	public static Vector2 UIMapDistanceSpanZero = GeoUtils.makeVector(0, 0);
	
	public static boolean UIMapDistanceSpanIsZero(Vector2 distanceSpan) {
		// Plain == on both components, so a tiny nonzero component is not zero.
		return (distanceSpan.dx == UIMapCommon.UIMapDistanceSpanZero.dx && distanceSpan.dy == UIMapCommon.UIMapDistanceSpanZero.dy);
	}
	
	public static Point2 UIMapSpanZero = GeoUtils.makePoint(0, 0);
	
	public static boolean UIMapSpanIsZero(Point2 span) {
		return (span.x == UIMapCommon.UIMapSpanZero.x && span.y == UIMapCommon.UIMapSpanZero.y);
	}
	
	public static String UIMapCursorKey = "UIMapCursorKey";
	
	/**
	 * Inner classes here only hold int constants.
	 */
	public class UIMapCursorType {
		
		public static final int UIMapCursorTypeNone = 0;
		public static final int UIMapCursorTypeInCurrentPosition = 1;
		public static final int UIMapCursorTypeInNavigatorMode = 2;
		
	}

	public class UIMapWatchType {
		
		public static final int UIMapWatchTypeNone = 0;
		public static final int UIMapWatchTypeCurrentPosition = 1;
		/**
		 * The codes jump from 1 to 3; no watch type uses 2.
		 */
		public static final int UIMapWatchTypeCurrentPositionWithCourse = 3;		
		public static final int UIMapWatchTypeCurrentPositionWithCourseAndScaleOfSpeed = 4;
		
	}
	
	
	public static String UIMapTargetTrackKey = "UIMapTargetTrackKey";
	public static String UIMapStartPlacemarkKey = "UIMapStartPlacemarkKey";
	public static String UIMapFinishPlacemarkKey = "UIMapFinishPlacemarkKey";
	
}
