/*
 * UI-thread task that shows a prepared step description and progress in the navigator, and closes
 * the navigator once the list has reached an OpenLinkAction step.
 */
package unnamed;

final class SocialActionProgressRunnable implements Runnable {
    final SocialActionProgressListener listener;
    final SocialActionList actionList;
    final float progress;
    final String text;

    SocialActionProgressRunnable(final SocialActionProgressListener listener, final String text, final float progress, final SocialActionList actionList) {
        this.listener = listener;
        this.text = text;
        this.progress = progress;
        this.actionList = actionList;
    }

    @Override
    public final void run() {
        this.listener.trackFragment.getNavigator().showMessage(this.text);
        this.listener.trackFragment.getNavigator().setProgress(this.progress, 1.0f);
        // current is read when the task runs, so it may already be a later step than the one the
        // text describes.
        if (this.actionList.current instanceof OpenLinkAction) {
            this.listener.trackFragment.getNavigator().hide();
        }
    }
}
