package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

/**
 * The process must be a SocialActionList; the cast fails otherwise.
 */
final class ProgressUiRunnable implements Runnable {
    final BaseProcess update;
    final ProgressUpdateListener listener;
    final float progress;

    ProgressUiRunnable(final ProgressUpdateListener listener, final BaseProcess update, final float progress) {
        this.listener = listener;
        this.update = update;
        this.progress = progress;
    }

    @Override
    public final void run() {
        final SocialActionList socialActionList = (SocialActionList) this.update;
        // A step carrying a track ends the progress display.
        if (socialActionList.current.track != null) {
            TrackPageFragment.setTrack(this.listener.trackFragment, socialActionList.current.track);
            this.listener.trackFragment.getNavigator().hide();
        }
        else {
            // Otherwise the current step must be a SocialActionStep to supply its name and
            // category.
            final String description = TrackPageFragment.getDescription(this.listener.trackFragment, ((SocialActionStep) socialActionList.current).name, ((SocialActionStep) socialActionList.current).category);
            this.listener.trackFragment.getNavigator().showMessage(description);
            this.listener.trackFragment.getNavigator().setProgress(this.progress, 1.0f);
            // An email step hides progress right after its status is shown.
            if (socialActionList.current instanceof SendEmailStageResult) {
                this.listener.trackFragment.getNavigator().hide();
            }
        }
    }
}
