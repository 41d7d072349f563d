/*
 * Hands the stage list built by LoadStagesTask to that task's TrackListCallback, run on the
 * manager's handler.
 */
package unnamed;

import java.util.List;

final class LoadStagesDoneTask implements Runnable {
    final LoadStagesTask task;
    final List<Stage> stages;

    LoadStagesDoneTask(LoadStagesTask task, List<Stage> stages) {
        this.task = task;
        this.stages = stages;
    }

    @Override
    public final void run() {
        task.callback.onTracks(stages);
    }
}
