/*
 * Forwards a process's progress to the stage page navigator with 1.0 as the maximum, so progress
 * is expected as a fraction from 0 to 1.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

final class ProgressListener implements ProcessProgressListener {
    final StagePageFragment fragment;

    ProgressListener(StagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(BaseProcess process, float progress){
        fragment.getNavigator().setProgress(progress, 1.0F);
    }
}
