package unnamed;

/**
 * Timer task scheduled by LockOverlay.hideAfter that hides the overlay on the main thread.
 */
final class HideOverlayTask extends MainThreadTimerTask {
    final LockOverlay owner;

    HideOverlayTask(LockOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void runOnMainThread() {
        this.owner.hide();
    }
}
