package unnamed;

import android.content.Context;
import android.location.Location;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.EVLARIX.HUDWAY.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns navigation state changes into spoken hints; nothing is spoken until voiceEnabled is true
 * and ttsNotReady is cleared.
 */
public final class VoiceAssistant implements PropertyChangeListener {

	public TextToSpeech tts;
	public RouteTracker navigationState;
	public boolean voiceEnabled;
	/**
	 * Starts true and is cleared by LanguageSetupTask after TTS initialization succeeds; until
	 * then every phrase is dropped, not queued.
	 */
	boolean ttsNotReady = true;
	private boolean directionSpoken, rebuildAnnounced;
	/**
	 * Keyed by segment serial; segmentList holds the same segments in insertion order and drives
	 * eviction past ten entries.
	 */
	private Map segmentStates;
	private List segmentList;
	private Route2 lastRoute;
	private Context context;

	// voice guidance variables
	public boolean repeatPending;



	public VoiceAssistant(Context context) {
		
		Log.i("VoiceAssistant", "creating VoiceAssistant");

		// set up context of voice assistance
		this.context = context;
		
			// create TTS engine, its language is set after initialization
			this.tts = new TextToSpeech(context, new TtsInitListener(this));

			
		
		segmentList = new ArrayList();
		segmentStates = new HashMap();
	}

	public final void release() {
		
		Log.d("VoiceAssistant", "free()");
		

		PropertyBus.getInstance().unbind(this);
		
		PropertyBus.getInstance().unbind(this); // remove this instance from property change listeners list
		if (tts != null) {
			Log.i("VoiceAssistant", "Shutdown TextToSpeech");
			tts.stop();
			try {
				tts.shutdown();
			}
			catch (Exception e) {
			}
		}
	}

	final void updateGuidance() { // called when the current location changes, prepares voice guidance

		// get new route and check it's presence
		Route2 newRoute = navigationState.lightManeuvers;
		// Without a route nothing is spoken and repeatPending stays set for a later update.
		if (newRoute != null) {
			
			// get distance units from settings
			int distanceUnits = SettingsManager.getInstance().getInt("SettingsNavigationDistanceUnitKey");

			// get current location and speed in km/h
			Location currentLocation = navigationState.currentLocation;
			// trackIndex is used for distances along the route, while lightTrackIndex below picks
			// the segments.
			int segmentIndex = navigationState.trackIndex;
			// getSpeed is metres per second; times 3.6 gives km/h, e.g. 10 m/s is 36 km/h.
			double currentSpeed = (currentLocation.getSpeed() * 3.6);


			boolean isChanged = false; // flag indicated route change 
			
			// check the same route of not and set if not
			if (lastRoute != newRoute) { 
				// Compared by reference, so a new route object counts as a change even if its
				// segments are equal.
				isChanged = true;
				lastRoute = newRoute;
			}

			// get segments around current segment relative to current location
			int currentIndex = navigationState.lightTrackIndex; 
			TrackSegment currentSegment = newRoute.getSegment(currentIndex);
			TrackSegment nextSegment = newRoute.getSegment(currentIndex + 1);
			TrackSegment nextNextSegment = newRoute.getSegment(currentIndex + 2);
			TrackSegment nextNextNextSegment = newRoute.getSegment(currentIndex + 3);
			
			
			
			if (currentSegment != null) {
				
				SegmentState state1 = getSegmentState(currentSegment);
				// Looking up a state also registers the segment, which can evict the oldest cached
				// one.
				SegmentState state2 = getSegmentState(nextSegment);
				
				// route changed: carry announced flags over from known segments
				if (isChanged) {
					// Iterates a copy because getSegmentState can add to and evict from
					// segmentList inside the loop.
					List localList = new ArrayList(segmentList);

					for (Iterator localIterator = localList.iterator(); localIterator.hasNext();) {
						
						TrackSegment localTrackSegment = (TrackSegment)localIterator.next();
						
						if ((currentSegment != null) && (currentSegment.equals(localTrackSegment))) {
							// Matching uses equals, not serial, so an announced flag carries over
							// to an equal segment in the new route.
							state1.announced = getSegmentState(localTrackSegment).announced;
						}

						if ((nextSegment != null) && (nextSegment.equals(localTrackSegment))) {
							getSegmentState(nextSegment).announced = getSegmentState(localTrackSegment).announced;
						}
					}
				}
				
				// if next segment is straight and angle sum is more then 100 reset the direction spoken flag
				if ((nextSegment != null) && (nextSegment.type == 0) && (nextSegment.angleSum > 100.0D))			
				
				{
				// Once a bundle is announced, directionSpoken blocks all further next-segment
				// announcements until this reset.
				directionSpoken = false;
				}
				
				// get distance between location and next segment
				double distanceToNext = newRoute.distanceFromIndex(segmentIndex, nextSegment);
				
				
				// announce the next segment once it is close enough and not announced yet
				if ((nextSegment != null) && (!directionSpoken) && (VoicePhraseBuilder.isWithinAnnounceRange(distanceToNext, nextSegment, distanceUnits, currentSpeed)) && (!state1.announced)) {
					
					// state1.announced is set after this block even when speak drops the phrase,
					// so each current segment is announced at most once.
					String s1 = VoicePhraseBuilder.describeManeuver(nextSegment, context);
					String s2 = VoicePhraseBuilder.appendDistance(nextSegment, s1, distanceToNext, distanceUnits, context);
					
					if (nextNextSegment != null) {
						
						// get next next segment description
						String s3 = VoicePhraseBuilder.describeManeuver(nextNextSegment, context);
						
						// long straight next segment: say only about the next segment
						if ((nextSegment.type == 0) && (nextSegment.angleSum > 2000.0D)) {
							speak(s2);
						}
						// next next segment is a turn
						else if (nextNextSegment.type != 0) {
							if ((nextSegment.type != 0) && (nextNextNextSegment != null) && (nextNextNextSegment.type != 0)) {
								// Turn, turn, turn ahead: speak the bundle phrase and stay silent
								// until a straight segment resets the flag.
								directionSpoken = true;
								speak(VoicePhraseBuilder.describeBundle(s2, context));
							} else if ((nextSegment.type == 0) && (nextSegment.angleSum <= 700.0D)) {
								// Short straight next: if the turn after it is already in range,
								// only that turn is spoken with its distance.
								double distanceToManeuverBundle = newRoute.distanceFromIndex(segmentIndex, nextNextSegment);
								
								if (VoicePhraseBuilder.isWithinAnnounceRange(distanceToManeuverBundle, nextNextSegment, distanceUnits, currentSpeed)) {
									// speak distance and description about next next segment
									String s4 = VoicePhraseBuilder.appendDistance(nextNextSegment, s3, distanceToManeuverBundle, distanceUnits, context);
									speak(s4);
								} else {
									// join next description and next next followed by direction
									String s4 = VoicePhraseBuilder.joinManeuvers(s2, s3, context);
									speak(s4);
								}
								
								// flag for next indicated that announcing is done
								state2.announced = true;
							}
							else {
								String s4 = VoicePhraseBuilder.joinManeuvers(s2, s3, context);
								
								if (nextSegment.angleSum <= 700.0D) {
									// The next segment counts as already announced only when its
									// angleSum is 700 or less.
									state2.announced = true;
								}
								
								speak(s4);
							}
						}

						else if (nextNextNextSegment != null) {
							s3 = VoicePhraseBuilder.describeManeuver(nextNextNextSegment, context);
							// join with the segment after the next next one if it is near
							if (newRoute.distanceBetweenSegments(nextSegment, nextNextNextSegment) < 150.0D) {
								// When the third segment lies under 150 from the next one, both
								// maneuvers are spoken together.
								String s4 = VoicePhraseBuilder.joinManeuvers(s2, s3, context);
								
								getSegmentState(nextSegment).announced = true;
								speak(s4);
							} else {
								speak(s2);
							}
						}
						else { // announce the description about next segment
							speak(s2);
						}
						
					}
					else { // announce the description about next segment
						speak(s2);
					}
					
					// flag for next indicated that announcing is done
					state1.announced = true;
					
				}				
			
				
				// no next segment: announce distance to finish
				else if (nextSegment == null) 
					
				{
					// straight last segment on a route part that reaches the track end which is not announced yet
					if ((currentSegment.type == 0) && (newRoute.dirty) && (!state1.announced)) {
						
						// get distance to finish
						double d = newRoute.distanceFromLocation(currentLocation, segmentIndex);
						// Finish phrase: distance to finish, current maneuver, then the finish
						// text; only for a straight last segment on a route part that reaches the track end.
						String tmp = String.format("%s %s %s", new Object[] { VoicePhraseBuilder.formatDistance(d, distanceUnits, true, context), VoicePhraseBuilder.describeManeuver(currentSegment, context), context.getString(R.string.VoiceAssistant_to_finish_description) });
						speak(tmp);
						state1.announced = true;
					}
					
					// Returns before repeatPending is cleared, so a repeat request stays pending
					// while on the last segment.
					return;
				}
				
				// repeat the current maneuver on request
				else if ((repeatPending) && (currentSegment != null)) {
					// Repeat runs only when nothing was announced in this call; a turn's distance
					// of 0 formats to an empty string.
					String s1 = VoicePhraseBuilder.describeManeuver(currentSegment, context);
					String s2 = VoicePhraseBuilder.appendDistance(currentSegment, s1, 0.0D, distanceUnits, context);
					if (nextSegment != null) {
						// current segment is straight and angle sum is bigger then 2000: say only about it
						if ((currentSegment.type == 0) && (currentSegment.angleSum > 2000.0D)) {
							speak(s2);
						}
						// call announcing of command about maneuver with description about next one segment 
						else if (nextSegment.type != 0) {
							if ((currentSegment.type != 0) && (nextNextSegment != null) && (nextNextSegment.type != 0)) {
								directionSpoken = true;
								speak(VoicePhraseBuilder.describeBundle(s2, context));
							}
							else 
							{
								String s3 = VoicePhraseBuilder.describeManeuver(nextSegment, context);
								speak(VoicePhraseBuilder.joinManeuvers(s2, s3, context));
							}
						}
						else if (nextNextSegment != null) {
							// join with the next next segment if it is near the current segment
							if (newRoute.distanceBetweenSegments(currentSegment, nextNextSegment) < 150.0D) {
								String s3 = VoicePhraseBuilder.describeManeuver(nextNextSegment, context);
								speak(VoicePhraseBuilder.joinManeuvers(s2, s3, context));
							}
							else 
							{
								speak(s2);
							}
						}
						else {
							speak(s2);
						}
					}
				}
				
				// restore flags
				repeatPending = false;			
			}
		}		
	}
		
	
	// method gives voice notification that user is close to end finish of track
	final void announceFinish() {
		if (navigationState.inFinishLocation && !ttsNotReady)  {
			speak(context.getString(R.string.VoiceAssistant_in_finish));
		}
	}


	// method gives voice notification about leaving the way and finished recalculation
	final void announceOutOfWay() { 
		
		boolean isOutOfWay = navigationState.outOfWay;
		Log.d("TAG2", "isOutOfWay = " + isOutOfWay + " _isSayAboutRebuildRoute = " + rebuildAnnounced);
		
		// Out-of-way and the recalculation-finished phrase can both be queued by one call.
		if (isOutOfWay) {
			speak(context.getString(R.string.VoiceAssistant_is_out_of_way));
		}
		
		// if recalculation was announced, say that it is finished
		if (rebuildAnnounced) {
			rebuildAnnounced = false;
			speak(context.getString(R.string.VoiceAssistant_finish_track_recalculating));
		}
	}


// method gives voice notification that user is out of way and need to be recalculated
	final void announceRecalculation() {
		if (navigationState.active && !rebuildAnnounced)
		{	
			// Latch: further rebuild notifications stay silent until announceOutOfWay clears it.
			rebuildAnnounced = true;
			speak(context.getString(R.string.VoiceAssistant_track_recalculating));
		}
	}

	
	// method returns state of segments
	private SegmentState getSegmentState(TrackSegment segment) {
		
		// object
		SegmentState state = null;
		
		if (segment != null) {
			state = (SegmentState)segmentStates.get(segment.serial);
		}
		
		// if object is not contained by states and list, add it to collections
		if ((segment != null) && (state == null)) {
			state = new SegmentState();
			segmentList.add(segment);
			segmentStates.put(segment.serial, state);
		
			// if the list is bigger than ten, drop the oldest element
			if (segmentList.size() > 10) {
				
				// Eviction follows insertion order: the eleventh new segment drops the first,
				// whose announced flag is lost, so it may be announced again.
				segment = (TrackSegment)segmentList.get(0);
				
				segmentStates.remove(segment.serial);
				segmentList.remove(0);
			}
		}
		
		return state;
	}

	
	// method synthesize and voice phrase in case the tts engine is initialized
	private void speak(String phrase) {
		if (this.voiceEnabled) {
			
			if (ttsNotReady)
			{
				return;
			}
			
			Log.d("VoiceAssistant", "sayVoiceDescription: " + phrase);
			
			// Queue mode 1 is QUEUE_ADD, so phrases wait behind speech already playing instead of
			// cutting it off.
			this.tts.speak(phrase, 1, null);
			
		}
		else
		{
			return;
		}
	}

	/**
	 * Names match case-insensitively; any other property is ignored.
	 */
	public final void propertyChange(PropertyChangeEvent event) {
		
		// receive property name
		
		String propName = event.getPropertyName();
		
		// define which property change raised the notification

		if (propName.equalsIgnoreCase("IsInFinishLocationPropertyKey")) {
			announceFinish();
		} else 
			
		if (propName.equalsIgnoreCase("CurrentLocationPropertyKey")) {
			updateGuidance();
		} else 
			
		if (propName.equalsIgnoreCase("IsOutOfWayPropertyKey")) {
			announceOutOfWay();
		} else 
			
		if (propName.equalsIgnoreCase("RebuildRoutePropertyKey")) {
			announceRecalculation();
		}
	}

}
