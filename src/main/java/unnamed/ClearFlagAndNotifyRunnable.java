/*
 * Runs on the UI thread after a phrase finishes. It clears the fragment's promoScheduled flag,
 * then makes its console view reload its settings.
 */
package unnamed;

final class ClearFlagAndNotifyRunnable implements Runnable {
    final UiThreadDispatcher dispatcher;

    ClearFlagAndNotifyRunnable(UiThreadDispatcher uiThreadDispatcher) {
        this.dispatcher = uiThreadDispatcher;
    }

    @Override
    public final void run() {
        this.dispatcher.fragment.promoScheduled = false;
        this.dispatcher.fragment.consoleView.loadSettings();
    }
}
