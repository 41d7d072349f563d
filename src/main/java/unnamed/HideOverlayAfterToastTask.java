package unnamed;

/**
 * Timer task that hides its LockOverlay on the main thread; LockOverlay.showToast schedules it one
 * second after a toast.
 */
final class HideOverlayAfterToastTask extends MainThreadTimerTask {
    final LockOverlay owner;

    HideOverlayAfterToastTask(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void runOnMainThread() {
        this.owner.hide();
    }
}
