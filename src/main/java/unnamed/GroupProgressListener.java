/*
 * Sets a group's progress to the mean of all its children's progress whenever any child reports;
 * children at 1, 0.5 and 0 give the group 0.5. The reporting child and its value are not used.
 */
package unnamed;

import java.util.ArrayList;

final class GroupProgressListener implements ProcessProgressListener {
    GroupProgressListener(ProcessGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(BaseProcess process, float progress) {
        int count = this.owner.processes.size();
        float sum = 0f;
        for (BaseProcess p : (ArrayList<BaseProcess>)this.owner.processes) {
            sum += p.progress;
        }

        float progressAverage = sum / ((float)count);
        this.owner.setProgress(progressAverage);
    }

    final ProcessGroup owner;
}
