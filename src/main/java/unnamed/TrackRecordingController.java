/*
 * Observable state for recording a track: elapsed time, distance and full distance. Observers are
 * notified with the key of whichever value changed. startRecording hands the track to the recorder
 * service, registers a broadcast receiver once, and starts a stopwatch bound through the property
 * bus. stopRecording removes that binding and stops the service. The constructors seed the
 * distances from the last stored point.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.EVLARIX.HUDWAY.BLL.Navigation.TrackRecorderService;

import java.util.Date;
import java.util.List;
import java.util.Observable;

public final class TrackRecordingController extends Observable {
	/**
	 * These keys are the argument passed to notifyObservers, so observers use them to tell which
	 * value changed.
	 */
	public static String timePropertyKey = "TimePropertyKey";
	public static String distancePropertyKey = "DistancePropertyKey";
	public static String fullDistancePropertyKey = "FullDistancePropertyKey";
	Stopwatch stopwatch = new Stopwatch();
	public Date startTime = new Date(0);
	
	private Context context;
	private Track2 track;
	private Track2 fullTrack;
	public double distance = 0;
	private double fullDistance = 0;
	public boolean recording = false;
	private TrackRecorderReceiver receiver;
	
	final void setStartTime(Date time) {
		startTime = time;
		// setChanged must come before notifyObservers, or java.util.Observable drops the
		// notification. The start time notifies even when its value is unchanged.
		setChanged();
		
		notifyObservers(timePropertyKey);
	}
	
	public TrackRecordingController(Context ctx, Track2 t) {
		context = ctx;
		track = t;
		
		int trackPointCount = track.getPoints().size();
		if (trackPointCount > 0) {
			List points = track.getPoints();
			int lastTrackPointIndex = trackPointCount - 1;
			GpsFix lastTrackPoint = (GpsFix) points.get(lastTrackPointIndex);
			// The last point's speed field is taken as the distance already covered. An empty
			// track leaves the distance at 0.
			double trackDistance = lastTrackPoint.speed;
			setDistance(trackDistance);
		}
	}
	
	final void setDistance(double a) {
		// Observers hear only real changes, so setting the same value twice notifies once.
		if (distance != a) {
			distance = a;
			setChanged();
			
			notifyObservers(distancePropertyKey);
		}
	}
	
	final void setFullDistance(double a) {
		if (fullDistance != a) {
			fullDistance = a;
			setChanged();
			
			notifyObservers(fullDistancePropertyKey);
		}
	}
	
	public TrackRecordingController(Context ctx, Track2 t, Track2 ft) {
		// Delegates first, so the track distance is set before the full track is read.
		this(ctx, t);
		
		fullTrack = ft;
		
		int fullTrackPointCount = fullTrack.getPoints().size();
		if (fullTrackPointCount > 0) {
			List points = fullTrack.getPoints();
			int lastFullTrackPointIndex = fullTrackPointCount - 1;
			GpsFix lastFullTrackPoint = (GpsFix) points.get(lastFullTrackPointIndex);
			double fullTrackDistance = lastFullTrackPoint.speed;
			setFullDistance(fullTrackDistance);
		}
	}
	
	public final void startRecording() {
		recording = true;
		
		// The service receives the track through a static setter before it starts. The track id
		// and both distances go along as extras.
		TrackRecorderService.setTrack(track);
        Intent startServiceIntent = new Intent(context, TrackRecorderService.class);
        startServiceIntent.putExtra("TargetTrackIDIntentName", track.trackId);
        startServiceIntent.putExtra("DistanceIntentName", distance);
        startServiceIntent.putExtra("FullDistanceIntentName", fullDistance);
		context.startService(startServiceIntent);
		
		// The receiver is registered once and reused by later calls.
		if (receiver == null) {
			receiver = new TrackRecorderReceiver(this);
			BroadcastSender.getInstance(context).registerReceiver(receiver, new IntentFilter("TrackRecorderServiceBroadcastIntentName"));
		}
		
		stopwatch.reset();
		stopwatch.start();
		PropertyBus.getInstance().bind(this, "TimePropertyKey", stopwatch, new RecorderStateListener(this));		
	}
	
	public final void stopRecording() {
		PropertyBus.getInstance().unbind(this);
		stopwatch.stop();
		
        Intent stopServiceIntent = new Intent(context, TrackRecorderService.class);
        stopServiceIntent.putExtra("ExternalStoppServiceIntentName", true);
		context.stopService(stopServiceIntent);
		recording = false;		
	}
}
