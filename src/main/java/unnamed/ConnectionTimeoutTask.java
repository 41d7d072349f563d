/*
 * Timer task for LockOverlay's connection timeout: on the main thread it shows the warning toast
 * only while the overlay is still shown.
 */
package unnamed;

import android.widget.Toast;

final class ConnectionTimeoutTask extends MainThreadTimerTask {
    final LockOverlay owner;
    final String message;

    ConnectionTimeoutTask(LockOverlay owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void runOnMainThread() {
        if (this.owner.overlayShown) {
            Toast.makeText(this.owner.context, this.message, Toast.LENGTH_LONG).show();
        }
        // purge removes cancelled tasks from the owner's timer queue.
        this.owner.timer.purge();
    }
}
