/*
 * Builds summary values for a stage. It picks a source Track2: the first in-memory track for an
 * unsaved stage (stageId 0), or otherwise the stored child track with its properties loaded. It
 * copies the source's distance, time and start coordinates into the stage's properties, counts the
 * stage's tracks, and stores a simplified copy as the stage's finish track. For a stored stage,
 * the previous finish track is loaded and deleted first. The stage is written through
 * manager.updateStage twice, and a LoadTrackDoneTask is then posted to the handler.
 */
package unnamed;

import android.database.Cursor;

import java.util.Date;

/**
 * Computes final stats data for track.
 */
final class LoadTrackTask implements Runnable {
    final StageManager manager;
    final Stage track;
    final DoneCallback callback;

    LoadTrackTask(StageManager manager, Stage track, DoneCallback callback) {
        this.manager = manager;
        this.track = track;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Track2 mergedTrack = null;
        double distance = 0;
        // Defaults to the epoch, zero milliseconds, so a missing source yields a zero time.
        Date duration = new Date(0);
        if (track.stageId == 0) {
            // Not stored yet: use the first in-memory track.
            if (!track.tracks.isEmpty())
                mergedTrack = (Track2) track.tracks.get(0);
        } else {
            mergedTrack = TrackManager.getInstance().loadChildTrack(track.stageId);
            if (mergedTrack != null)
                mergedTrack = TrackManager.getInstance().loadProperties(mergedTrack);

            // The old finish track is removed here because a fresh simplified one is inserted at
            // the end of run.
            StageManager.loadFinishTrack(track);
            if (track.finishTrack != null) {
                TrackManager.getInstance().deleteTrack(track.finishTrack);
                track.finishTrack = null;
            }
        }

        // Track property indexes: 2 distance, 3 time, 8 start latitude, 9 start longitude.
        double startLat = 0, startLon = 0;
        // Each read is guarded on its own, so a missing or mistyped property leaves just that
        // value at 0 (or the epoch for duration) while the others are still read.
        if (mergedTrack != null) {
            try {
                distance = ((TrackProperty) mergedTrack.properties.getProperty(2)).getDouble();
            } catch (Exception ignore) {
            }
            try {
                duration = ((TrackProperty) mergedTrack.properties.getProperty(3)).getTimestamp();
            } catch (Exception ignore) {
                duration = new Date(0);
            }
            try {
                startLat =
                        ((TrackProperty) mergedTrack.properties.getProperty(8)).getDouble();
            } catch (Exception ignore) {
            }
            try {
                startLon =
                        ((TrackProperty) mergedTrack.properties.getProperty(9)).getDouble();
            } catch (Exception ignore) {
            }
        }

        ((StageProperty) track.properties.getProperty(2)).setDouble(distance);
        ((StageProperty) track.properties.getProperty(3)).setTimestamp(duration);
        ((StageProperty) track.properties.getProperty(6)).setDouble(startLat);
        ((StageProperty) track.properties.getProperty(7)).setDouble(startLon);
        // Saved once here with the copied stats and again after the track count is set.
        manager.updateStage(track);

        int tracks;
        // Unsaved stages count their in-memory tracks; stored ones count rows in the track table
        // with this parent_id and type 0.
        if (track.stageId == 0) {
            tracks = track.tracks.size();
        } else {
            // Counts the stored tracks of type 0 under this stage.
            TrackManager trackManager = TrackManager.getInstance();
            int stageId = track.stageId;
            Cursor cursor = trackManager.dbHelper.database.query("track", null, "parent_id = ? AND type = ?",
                    new String[]{String.valueOf(stageId), "0"}, null, null, null);
            // moveToFirst fails on an empty result, giving 0; otherwise getCount is the match
            // count, e.g. three type 0 tracks under the stage give 3.
            tracks = cursor.moveToFirst() ? cursor.getCount() : 0;
            cursor.close();
        }
        ((StageProperty) track.properties.getProperty(8)).setInt(tracks);
        manager.updateStage(track);

        // The simplified copy becomes the finish track and is inserted with the stage id as
        // parent, which is 0 for an unsaved stage.
        if (mergedTrack != null) {
            TrackSimplifier simplifier = new TrackSimplifier(mergedTrack);
            simplifier.simplify();
            track.finishTrack = simplifier.simplifiedTrack;
            TrackManager.getInstance().insertTrack(track.finishTrack, track.stageId);
        }

        manager.handler.post(new LoadTrackDoneTask(this));
    }
}
