/*
 * Records a track in the background: the started service either loads a track by id or resumes the
 * static current track. recordPoint then appends the latest speed telemetry item and GPS fix from
 * SharedHolder and adds to the running distance. flushPoints writes points and speed items to
 * storage in batches, keeping counts of what was already written so only the new tail is inserted.
 * A worker HandlerThread created in onCreate runs the error check, which broadcastErrorCode
 * schedules again every five seconds. onDestroy marks the last point, flushes the rest under the
 * points lock and resets the counters.
 */
package com.EVLARIX.HUDWAY.BLL.Navigation;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

import java.util.List;

import unnamed.BroadcastSender;
import unnamed.GpsFix;
import unnamed.LooperThread;
import unnamed.PointManager;
import unnamed.PropertyBus;
import unnamed.RecorderStartTask;
import unnamed.LocationRouteListener;
import unnamed.ServiceStateListener;
import unnamed.SharedHolder;
import unnamed.StorageInfo;
import unnamed.TelemetryItem;
import unnamed.TelemetryStore;
import unnamed.Track2;
import unnamed.Stopwatch;
import unnamed.TrackManager;
import unnamed.TrackLoader;

public class TrackRecorderService
        extends Service {

    // MARK: - Constants

    private static final short                  FLUSH_COUNT = 10;
    /**
     * Delay between error checks in milliseconds: 5 * 1000 = 5000.
     */
    private static final long                   ERROR_CHECK_INTERVAL = 5 * 1000;

    // MARK: - Data Members

    private HandlerThread                       workerThread;
    private Looper                              workerLooper;
    private Handler                             handler;
    /**
     * Number of currentTrack points already written to storage; flushPoints inserts only indices
     * from this value up to the list size.
     */
    private int									flushedPoints = 0;
    /**
     * Same as flushedPoints, but for the GPS speed telemetry list.
     */
    private int									flushedSpeeds = 0;
    private Stopwatch                     		tracker = new Stopwatch();
    /**
     * Set when recording resumes on a track with no points, so that the first point recorded
     * afterwards is flagged by markLastPoint.
     */
    private boolean                             startPending;
    /**
     * Checked by recordPoint; once onDestroy sets it, later calls record nothing until onCreate or
     * onStartCommand clears it.
     */
    private boolean                             stopped = false;
    /**
     * Running distance summed over successive points; fullDistance keeps the largest value
     * distance has reached, and both can be restored from intent extras.
     */
    private double                              distance = 0.f;
    private double                              fullDistance = 0.f;

    /**
     * Static and shared by every service instance; set through setTrack or setTrackAndReturn, and
     * null means no track is being recorded.
     */
    private static Track2                  currentTrack = null;

    private Runnable                            errorChecker = new RecorderStartTask(this);

    // MARK: - Service Life Cycle

    @Override
    public IBinder onBind(final Intent intent) {
        // Started-only service: binding is not supported and returns null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.stopped = false;
        // The looper of this background-priority thread backs handler, on which the error checker
        // runs.
        this.workerThread = new HandlerThread("TrackRecorderServiceThread",
                Process.THREAD_PRIORITY_BACKGROUND);
        this.workerThread.start();
        this.workerLooper = this.workerThread.getLooper();
        this.handler = new Handler(this.workerLooper);
    }

    @Override
    public void onDestroy() {
        PropertyBus.getInstance().unbind(this);
        this.stopped = true;
        // Drops any pending error check before the worker thread quits below.
        this.handler.removeCallbacks(this.errorChecker);
        if (currentTrack != null) {
            markLastPoint();
            this.tracker.stop();
            // Flushes while holding the points list lock, the same lock recordPoint takes when
            // appending, so no point is added in the middle of a flush.
            synchronized (currentTrack.getPoints()) {
                flushPoints();
            }
        }
        // Runs after the flush because flushPoints depends on flushedPoints and flushedSpeeds.
        resetState();
        this.workerThread.quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent,
            final int flags,
            final int startId) {
        this.stopped = false;
        // With no intent nothing is started, and START_NOT_STICKY asks the system not to recreate
        // the service for this call.
        if (intent == null) {
            // null intent, nothing to do
            return Service.START_NOT_STICKY;
        }
        SharedHolder.instance.start();
        // -1 means the intent carries no track id.
        final int trackId = intent.getIntExtra(TrackRecorderService.TARGET_TRACK_ID_INTENT_NAME, -1);
        // The track is loaded only when none is in memory and an id was given: counters are
        // cleared and a TrackLoader is posted to the shared looper thread with a
        // LocationRouteListener for the result. In every other case the service binds to location
        // updates and resumes; if currentTrack is still null, resumeRecording does nothing.
        if ((currentTrack == null) && (trackId != -1)) {
            resetState();

            TrackManager trackManager = TrackManager.getInstance();
            LocationRouteListener callback = new LocationRouteListener(this);
            LooperThread.getInstance().getHandler().post(new TrackLoader(trackManager, trackId, callback));
        } else {
            PropertyBus.getInstance().bind(this, "CurrentLocationPropertyKey", SharedHolder.instance, new ServiceStateListener(this));
            resumeRecording();
        }
        // -1 marks a missing extra. In the load branch this runs after resetState, so a distance
        // passed in the intent survives the reset.
        final double distance = intent.getDoubleExtra(TrackRecorderService.TRACK_DISTANCE_INTENT_NAME, -1.f);
        if (distance != -1.f) {
            this.distance = distance;
        }
        final double fullDistance = intent.getDoubleExtra(TrackRecorderService.TRACK_FULL_DISTANCE_INTENT_NAME, -1.f);
        if (fullDistance != -1.f) {
            this.fullDistance = fullDistance;
        }
        // If the process is killed, the system restarts the service and delivers the last intent
        // again, with its track id and distances.
        return Service.START_REDELIVER_INTENT;
    }

    // MARK: - Helpers

    private void resetState() {
        // currentTrack is not cleared here; only the stopwatch, flush counters and distances are.
        this.tracker.reset();
        this.flushedPoints = 0;
        this.flushedSpeeds = 0;
        this.distance = 0.f;
        this.fullDistance = 0.f;
    }

    public static void setTrack(Track2 track) {
        TrackRecorderService.currentTrack = track;
    }

    public static Track2 setTrackAndReturn(Track2 track){
        currentTrack = track;
        return currentTrack;
    }

    /**
     * Sets mock on the newest point; does nothing on an empty track. Used on stop and on the first
     * point recorded after a resume.
     */
    private static void markLastPoint() {
        final int pointsCount = currentTrack.getPoints().size();
        if (pointsCount > 0) {
            ((GpsFix) currentTrack.getPoints().get(pointsCount - 1)).mock = true;
        }
    }

    /**
     * Callers hold the points list lock. Example: with flushedPoints 5 and 16 points, subList(5,
     * 16) inserts 11 points and flushedPoints becomes 16; a second call with no new points inserts
     * nothing. The GPS speed list is handled the same way with flushedSpeeds.
     */
    private void flushPoints() {
        final int pointsCount = currentTrack.getPoints().size();
        if (pointsCount - this.flushedPoints > 0) {
            final List<GpsFix> points = currentTrack.getPoints().subList(this.flushedPoints, pointsCount);
            PointManager.getInstance().insertPoints(points, currentTrack.trackId);
            this.flushedPoints = pointsCount;
        }

        final List<TelemetryItem> speedHistory = (List<TelemetryItem>) currentTrack.telemetry.get("TelemetryDataTypeGPSSpeed");
        final int speedHistorySize = speedHistory.size();
        if (speedHistorySize - this.flushedSpeeds > 0) {
            List<TelemetryItem> speeds =
                    speedHistory.subList(this.flushedSpeeds, speedHistorySize);
            TelemetryStore.getInstance().insertTelemetry(speeds, currentTrack.trackId, "TelemetryDataTypeGPSSpeed");
            this.flushedSpeeds = speedHistorySize;
        }
    }

    private void broadcastErrorCode() {
        // -1 means no error. Fix states 2 and 3 map to the GPS error codes; any other state falls
        // through to the free-space check on the database path.
        int errorCode = -1;
        switch (SharedHolder.instance.getFixState()) {
        case 2 :
            errorCode = TrackRecorderService.GPS_DISABLED_ERROR_CODE;
            break;
        case 3 :
            errorCode = TrackRecorderService.GPS_UNSUPPORTED_ERROR_CODE;
            break;
        default :
            if (!StorageInfo.hasFreeSpace(HUDWAYApp.database.databasePath, 10L)) {
                errorCode = TrackRecorderService.STORAGE_MEMORY_ERROR_CODE;
            }
        }
        if (errorCode != -1) {
            final Intent broadcastIntent = new Intent(TrackRecorderService.BROADCAST_INTENT_NAME);
            broadcastIntent.putExtra(ERROR_CODE_INTENT_NAME, errorCode);
            BroadcastSender.getInstance(this).sendBroadcast(broadcastIntent);
        }
        // Removing before posting keeps at most one pending error check, so repeated calls do not
        // stack checks.
        this.handler.removeCallbacks(this.errorChecker);
        this.handler.postDelayed(this.errorChecker, ERROR_CHECK_INTERVAL);
    }

    private void resumeRecording() {
        if (currentTrack != null) {
            broadcastErrorCode();
            this.tracker.start();
            this.tracker.resume();
            // An empty track defers marking to the first recorded point; otherwise nothing is
            // pending.
            if (currentTrack.getPoints().size() > 0) {
                this.startPending = false;
            } else {
                this.startPending = true;
            }
        }
    }

    // MARK: - Constants Declaration

    public static final String                  BROADCAST_INTENT_NAME = "TrackRecorderServiceBroadcastIntentName";

    // Error codes
    public static final String                  ERROR_CODE_INTENT_NAME = "ErrorCodeIntentName";
    public static final int                     GPS_DISABLED_ERROR_CODE = 0;
    public static final int                     GPS_UNSUPPORTED_ERROR_CODE = 1;
    public static final int                     STORAGE_MEMORY_ERROR_CODE = 2;

    // Distances intents
    private static final String                 TRACK_DISTANCE_INTENT_NAME = "DistanceIntentName";
    private static final String                 TRACK_FULL_DISTANCE_INTENT_NAME = "FullDistanceIntentName";

    public static final String                  TARGET_TRACK_ID_INTENT_NAME = "TargetTrackIDIntentName";

    /**
     * Takes the service instance explicitly because the method is static. The speed read from
     * SharedHolder is divided by 3.6, so 36 is stored as 10.
     */
    static public void recordPoint(TrackRecorderService instance) {
        if (!instance.stopped && (currentTrack != null)) {
            final double speed = SharedHolder.instance.getSpeed() / 3.6;

            final TelemetryItem telemetryItem = new TelemetryItem();
            telemetryItem.type =
                    "TelemetryDataTypeGPSSpeed";
            telemetryItem.value = speed;
            telemetryItem.time = instance.tracker.currentDate;

            // The telemetry list is changed under the points lock, the same lock flushPoints runs
            // under.
            synchronized (currentTrack.getPoints()) {
            ((List<TelemetryItem>) currentTrack.telemetry
                    .get("TelemetryDataTypeGPSSpeed"))
                    .add(telemetryItem);
            }

            final GpsFix point = new GpsFix();
            point.setTime(instance.tracker.currentDate.getTime());
            point.setLatitude(SharedHolder.instance.getLatitude());

            point.setLongitude(SharedHolder.instance.getLongitude());
            point.setAltitude(SharedHolder.instance.getAltitude());
            point.setBearing(SharedHolder.instance.getBearing());
            point.setAccuracy(SharedHolder.instance.getAccuracy());

            Location location = SharedHolder.instance.getLocation();

            // The gap from the previous stored point to the current location is added before the
            // new point is appended, so the first point adds nothing. Example: restored
            // fullDistance 500 and distance 120 leave fullDistance at 500 until distance passes
            // it.
            final int pointsCount = currentTrack.getPoints().size();
            if (pointsCount > 0) {
                instance.distance +=
                        ((GpsFix) currentTrack.getPoints().get(pointsCount - 1)).distanceTo(location);
                if (instance.distance > instance.fullDistance) {
                    instance.fullDistance = instance.distance;
                }
            }
            // The point's speed field is given the running distance.
            point.speed = instance.distance;

            synchronized (currentTrack.getPoints()) {
                final List<GpsFix> points = currentTrack.getPoints();
                points.add(point);
                // Flushes once more than FLUSH_COUNT points are unwritten: with flushedPoints 0,
                // adding the 11th point flushes all 11.
                if ((points.size() - instance.flushedPoints) > FLUSH_COUNT) {
                    instance.flushPoints();
                }
                // The point just added is the first since a resume on an empty track, so it is the
                // one markLastPoint flags.
                if (instance.startPending) {
                    TrackRecorderService.markLastPoint();
                    instance.startPending = false;
                }
            }
            // Sent after each point on the same action as the error broadcasts; receivers tell
            // them apart by their extras.
            final Intent broadcastIntent = new Intent(TrackRecorderService.BROADCAST_INTENT_NAME);
            broadcastIntent.putExtra(TrackRecorderService.TRACK_DISTANCE_INTENT_NAME, instance.distance);
            broadcastIntent.putExtra(TrackRecorderService.TRACK_FULL_DISTANCE_INTENT_NAME, instance.fullDistance);
            BroadcastSender.getInstance(instance).sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Static entry points that let other classes holding the service instance reach its private
     * members.
     */
    public static void runErrorCheck(TrackRecorderService instance) {
        instance.broadcastErrorCode();
    }

    public static Handler getHandler(TrackRecorderService instance) {
        return instance.handler;
    }

    public static void resumeRecordingFor(TrackRecorderService instance) {
        instance.resumeRecording();
    }
}
