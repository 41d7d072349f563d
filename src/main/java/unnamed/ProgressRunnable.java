/*
 * UI-thread task posted by UiProgressListener that pushes one progress value to the fragment's
 * navigator, passing 1.0f as the second argument.
 */
package unnamed;

final class ProgressRunnable implements Runnable {
    final UiProgressListener progressListener;
    final float progress;

    ProgressRunnable(final UiProgressListener progressListener, final float progress) {
        this.progressListener = progressListener;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.progressListener.trackFragment.getNavigator().setProgress(this.progress, 1.0f);
    }
}
