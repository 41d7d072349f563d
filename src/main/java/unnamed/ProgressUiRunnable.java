/*
 * UI-thread task posted by ProgressUpdateListener for a social action list. If the current step
 * carries a track, that track goes to the page and the navigator closes; otherwise the step's
 * description and progress are shown.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

final class ProgressUiRunnable implements Runnable {
    final BaseProcess update;
    final ProgressUpdateListener listener;
    final float progress;

    ProgressUiRunnable(final ProgressUpdateListener listener, final BaseProcess update, final float progress) {
        this.listener = listener;
        this.update = update;
        this.progress = progress;
    }

    /**
     * The list's current step is read when this task runs, not when progress was reported, so if
     * the list has advanced in between, the later step is what gets shown.
     */
    @Override
    public final void run() {
        final SocialActionList socialActionList = (SocialActionList) this.update;
        if (((SocialAction2) socialActionList.current).track != null) {
            TrackPageFragment.setTrack(this.listener.trackFragment, ((SocialAction2) socialActionList.current).track);
            this.listener.trackFragment.getNavigator().hide();
        }
        else {
            // Otherwise the current step must be a SocialAction2 to supply its name and
            // category.
            final String description = TrackPageFragment.getActionDescription(this.listener.trackFragment, ((SocialAction2) socialActionList.current).name, ((SocialAction2) socialActionList.current).category);
            this.listener.trackFragment.getNavigator().showMessage(description);
            this.listener.trackFragment.getNavigator().setProgress(this.progress, 1.0f);
            // A SendEmailStageResult step closes the navigator right after its message and
            // progress are set.
            if (socialActionList.current instanceof SendEmailStageResult) {
                this.listener.trackFragment.getNavigator().hide();
            }
        }
    }
}
