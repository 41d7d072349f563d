/*
 * Static helpers that turn route segments into spoken phrases for VoiceAssistant.
 * isWithinAnnounceRange decides whether a maneuver is close enough to announce, using thresholds
 * chosen by segment type, distance unit and speed. describeManeuver builds the turn wording and
 * formatDistance renders a distance in the chosen unit; appendDistance, joinManeuvers and
 * describeBundle combine these into sentences. Distances arrive in metres and are converted when
 * distanceUnits is 1 (yards) or 2 (feet); speed arrives in km/h. All words come from string
 * resources through the given Context.
 */
package unnamed;

import android.content.Context;

import com.EVLARIX.HUDWAY.R;

// set up of string voice notification
public final class VoicePhraseBuilder {

	
	// method defines if we are close enough to turn to voice string with maneuver hint
	public static boolean isWithinAnnounceRange(double distance, TrackSegment currentSegment, int distanceUnits, double averageSpeed)	{
		
		boolean isWithinRange;
		
		// announce radius in the selected units
		double fixedSpeed = 0.0D;
		
		// A missing segment is never in range, which is how a null next segment stops an
		// announcement.
		if (currentSegment == null) {
			isWithinRange = false;
		} else {
			switch (currentSegment.type)
			{
			
			// straight segment
			case 0:  
				
				switch (distanceUnits) {
				
					// if we are in the metrics 
					case 0:  
						// Metric straight segment: threshold 50 m below 60 km/h, otherwise 100 m.
						if (averageSpeed < 60) {
							fixedSpeed = 50.0D;
						}
						else {
							fixedSpeed = 100.0D;
						}
						break;
					
					// if we are in the yards
					case 1:  
						// Dividing km/h by 1.609344 gives mph, so 40 mph is the switch; 70 km/h is
						// about 43.5 mph and gets 100.
						if (averageSpeed / 1.609344 < 40) {
							fixedSpeed = 50.0D;
						}
						else {
							fixedSpeed = 100.0D;
						}
						// Metres to yards: 91.44 m becomes 100 yards, which is exactly at the
						// 100-yard threshold.
						distance /= 0.9144D;  break;
						
					// if we are in the feets
					case 2:   if (averageSpeed / 1.609344 < 40) {
						fixedSpeed = 150.0D;
					}
					else {
						fixedSpeed = 300.0D;
					}
					// Metres to feet, compared against thresholds of 150 or 300 feet.
					distance /= 0.3048D;
					break;

					default:
						// With an unknown unit, distance becomes 0 while the threshold stays 0, so
						// the check reports in range.
						distance = 0.0D;
						break;
				}
				break;
				
			//if the maneuver is left or rigth 
			case 1:   
				
			// Left and right turns share thresholds that grow with speed.
			case 2: 
				switch (distanceUnits) {
					case 0:  
						// At 45 km/h the metric threshold is 200 m, so a turn 180 m ahead is in
						// range and one 220 m ahead is not.
						if (averageSpeed < 30) {
							fixedSpeed = 150.0D;
						}
						else if (averageSpeed < 60) {
							fixedSpeed = 200.0D;
						}
						else if (averageSpeed < 90) {
							fixedSpeed = 250.0D;
						}
						else {
							fixedSpeed = 300.0D;
						}
						break;
						
					case 1:  
						if (averageSpeed / 1.609344 < 20) {
							fixedSpeed = 200.0D;
						}
						else if (averageSpeed / 1.609344 < 40) {
							fixedSpeed = 250.0D;
						}
						else if (averageSpeed / 1.609344 < 60) {
							fixedSpeed = 300.0D;
						}
						else {
							fixedSpeed = 350.0D;
						}
						distance /= 0.9144D;  break;
						
					case 2:  
						if (averageSpeed / 1.609344 < 20) {
							fixedSpeed = 500.0D;
						}
						else if (averageSpeed / 1.609344 < 40) {
							fixedSpeed = 800.0D;
						}
						else if (averageSpeed / 1.609344 < 60) {
							fixedSpeed = 1000.0D;
						}
						else {
							fixedSpeed = 1200.0D;
						}
						distance /= 0.3048D;  break;

					default:
						distance = 0.0D;
						break;
				}
				break;

			default:
				// A non-null segment of any other type likewise compares 0 with 0 and reports in
				// range.
				distance = 0.0D;
				break;
			}

			// The comparison is inclusive: a distance equal to the threshold counts as in range.
			isWithinRange = distance <= fixedSpeed;
		}
		
		return isWithinRange;
		
	}		

	
	// method returns standard maneuver at a current segment
	public static String describeManeuver(TrackSegment segment, Context context) {
		
		String turn = "";
		String maneuverDifficult = "";
		String maneuverDuration = "";


		// Type 0 is straight, 1 left and 2 right; any other type leaves the direction word empty.
		switch (segment.type) {
		
			case 0:  turn = context.getString(R.string.VoiceAssistant_straight_direction); break;
			
			case 1:  turn = context.getString(R.string.VoiceAssistant_left_direction); break;
			
			case 2:  turn = context.getString(R.string.VoiceAssistant_rigth_direction); break;
		}

	
		// Only turns get duration and difficulty words; a straight segment keeps both empty.
		if (segment.type != 0) {
			switch (segment.speedRank) {
				case 0: maneuverDuration = context.getString(R.string.VoiceAssistant_short_duration);
				break;
				
				case 1: maneuverDuration = context.getString(R.string.VoiceAssistant_long_duration);
				break;
				
				case 2: maneuverDuration = context.getString(R.string.VoiceAssistant_very_long_duration);
				break;
			}
			
			switch (segment.category) {
				case 1:  maneuverDifficult = context.getString(R.string.VoiceAssistant_easy_difficult);
				break;
				
				case 2:  maneuverDifficult = context.getString(R.string.VoiceAssistant_medium_difficult);
				break;
				
				case 3:  maneuverDifficult = context.getString(R.string.VoiceAssistant_hard_difficult);
				break;
				
				case 4:  maneuverDifficult = context.getString(R.string.VoiceAssistant_perpendicular_difficult);
				break;
				
				case 5:  maneuverDifficult = context.getString(R.string.VoiceAssistant_sharp_difficult);
				break;
				
				case 6:  maneuverDifficult = context.getString(R.string.VoiceAssistant_uturn_difficult);
			}			
			
			
		}

		
		// Empty parts keep their separating spaces, so a straight segment yields its word followed
		// by two spaces.
		return String.format("%s %s %s", turn, maneuverDifficult, maneuverDuration);
	
		}
	
	
	// method formats distance according to preferred units of measurement and to user notation line
	public static String formatDistance(double distance, int distanceUnits, boolean isFeed, Context context) {
		
		StringBuilder result = new StringBuilder();

		double unitDegree = 0.0D;

		double switchPoint = 0.0D;


		// Zero distance returns an empty string before any unit handling.
		if (distance == 0.0D) {
			return result.toString();
		}

		switch (distanceUnits) {
		
			// unitDegree is small units per large unit (1000 m per km, 1760 yd or 5280 ft per
			// mile); switchPoint is the shortest distance spoken.
			case 0: unitDegree = 1000.0D;
			switchPoint = 50.0D;
		break;

			case 1: 
				unitDegree = 1760.0D;
				switchPoint = 50.0D;
				break;
		
			case 2: 
				unitDegree = 5280.0D;
				switchPoint = 200.0D;
			break;
		}


		// convert distance from meters to yards or feet
		switch (distanceUnits) {
		case 1:
			distance /= 0.9144D;
			break;
		case 2:  
			distance /= 0.3048D;
		}


		// too short distance is not announced
		if (distance < switchPoint) {
			// Below the switch point, such as 40 m or 150 ft, the result is empty, so callers can
			// receive an empty phrase.
			return result.toString();
		}

		// count of whole large units
		int degree  = (int)(distance / unitDegree);

		
		// degree is truncated: 2600 m gives 2 kilometers and leaves 600 m for the remainder.
		if (degree > 0)
		{

			int resId = 0;
			
			// Two to four and more than four use separate plural resources; exactly one uses the
			// singular.
			if ((degree >= 2) && (degree <= 4)) {
				switch (distanceUnits)
				{
				case 0: 
					resId = R.string.VoiceAssistant_2_4_kilometers; 
					break;
				
				case 1:  
					
				case 2: 
					resId = R.string.VoiceAssistant_2_4_miles;
				}
			
				
			} else if (degree > 4) {
				switch (distanceUnits) {
				
					case 0: 
						resId = R.string.VoiceAssistant_kilometers; 
					break;
				
					case 1: 
					case 2: 
						resId = R.string.VoiceAssistant_miles;
				}
			
			} else 
				
			{
				switch (distanceUnits) {
				
					case 0: 
						resId = R.string.VoiceAssistant_kilometer; 
					break;
				
					case 1: 
					case 2: 
						resId = R.string.VoiceAssistant_mile;
					}
			}
			
			result.append(String.format("%d %s", new Object[] { Integer.valueOf(degree), context.getString(resId) }));

		

		}
		
		
		// componentValue is what is left below one large unit, already in the converted unit.
		int integerValue = 0; double componentValue = distance - degree * unitDegree;

		// round the remainder
		if (componentValue > 100D) {
			// Remainders above 100 round down to hundreds: 2650 m leaves 650, spoken as 600.
			integerValue = (int)(componentValue / 100.0D) * 100;
			
		} else if (distance > 50.0D) {
			// This branch tests the whole distance, not the remainder: 1080 m leaves 80, rounded
			// down to 50.
			integerValue = (int)(componentValue / 50.0D) * 50;
			
		} else if (distance > 0.0D) {
			// Only exactly 50 m or 50 yd get here, since shorter distances already returned; the
			// result is 50.
			integerValue = (int)(componentValue / 10.0D) * 10;
		}

	
		// If the rounded remainder is 0, only the large part is spoken: 3030 m leaves 30, rounds
		// to 0, and yields just 3 kilometers.
		if (((degree > 0) && (integerValue > 0)) || (degree == 0))
		{

			if ((degree > 0) && (integerValue > 0)) {
				result.append(String.format(" %s ", new Object[] { context.getString(R.string.VoiceAssistant_connection_between_units) }));
			}

			// isFeed adds the small unit name; without it only the number is appended, as
			// appendDistance does for turns.
			if (isFeed)
			{
				int resId = 0;
				switch (distanceUnits) {
				
					case 0: 
						resId = R.string.VoiceAssistant_meters; 
					break;
				
					case 1: 
						resId = R.string.VoiceAssistant_yards; 
					break;
				
					case 2: 
						resId = R.string.VoiceAssistant_foots;
				
				}
			
				result.append(String.format("%d %s", new Object[] { Integer.valueOf(integerValue), context.getString(resId) }));
			}
			else {
				result.append(String.format("%d", new Object[] { Integer.valueOf(integerValue) }));
			}
		}

		return result.toString();
	}

	
	// method joins describing current maneuver with description of next segments
	public static String joinManeuvers(String firstManeuver, String nextManeuver, Context context) {
		// Builds "first, connector next" with the connector word taken from resources.
		return String.format("%s, %s %s", new Object[] { firstManeuver, context.getString(R.string.VoiceAssistant_connection_between_maneuvers), nextManeuver });
	}

	
	// method concatenates standard maneuver phrase with dynamic distance, if need 
	public static String appendDistance(TrackSegment segment, String phrase, double distance, int distanceUnits, Context context) {
		// for a segment that is not straight, put the distance before the phrase
		if (segment.type != 0) {
		
			// add distance combination
			phrase = String.format("%s %s", new Object[] { formatDistance(distance, distanceUnits, false, context), phrase });
		}
		
		// straight segment below 2000 and not closed: append its own length
		else if ((segment.angleSum < 2000.0D) && (!segment.closed)) {

			// For a straight segment, angleSum is passed to formatDistance as a distance; 2000 or
			// more, or a closed segment, leaves the phrase unchanged.
			phrase = String.format("%s %s", new Object[] { phrase, formatDistance(segment.angleSum, distanceUnits, true, context) });
		}

		// For turns the distance comes before the phrase without a unit name; an empty distance
		// leaves a leading space.
		return phrase;
	}

	// method returns phrase about big next maneuver bundle
	public static String describeBundle(String phrase, Context context) {
		// Adds the bundle description after a comma; VoiceAssistant uses it when turns follow one
		// another closely.
		return String.format("%s, %s", new Object[] { phrase, context.getString(R.string.VoiceAssistant_big_maneuvers_bundle_description) });
	}
}
