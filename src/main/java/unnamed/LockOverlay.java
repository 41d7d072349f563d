/*
 * Puts a full-screen LockView over the activity's main layout and shows or hides it with a
 * message, progress or toast. overlayShown records whether it is shown and is read by
 * ConnectionTimeoutTask. showTimedMessage arms one 14-second timer whose task toasts a warning if
 * the overlay is still shown; hide and a later showTimedMessage cancel it. The timer tasks extend
 * MainThreadTimerTask, so their view work runs on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UICommon.LockView;

import java.util.Timer;

public final class LockOverlay {
    /**
     * True between a show call and hide; updateVisibility and the timeout task read it.
     */
    public boolean overlayShown = false;
    protected Context context;
    protected LockView lockView;
    /**
     * Timer for the connection timeout; replaced on each showTimedMessage because a cancelled
     * Timer cannot schedule again.
     */
    Timer timer;
    private MainThreadTimerTask timeoutTask;

    /**
     * The context must be an Activity whose R.id.main view is a RelativeLayout, or the casts throw
     * ClassCastException.
     */
    public LockOverlay(Context context) {
        this.context = context;
        lockView = new LockView(this.context);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lockView.setLayoutParams(p);
        ((RelativeLayout) ((Activity) this.context).findViewById(R.id.main)).addView(lockView);
        // overlayShown starts false, so the view starts GONE.
        updateVisibility();
    }

    public final void updateVisibility() {
        if (overlayShown) {
            lockView.setVisibility(View.VISIBLE);
        } else {
            lockView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showMessage, this calls reset on the view before making it visible.
     */
    public final void showWithoutMessage() {
        overlayShown = true;
        lockView.reset();
        lockView.setVisibility(View.VISIBLE);
    }

    public final void showMessage(String message) {
        overlayShown = true;
        lockView.setVisibility(View.VISIBLE);
        lockView.setMessage(message);
    }

    public final void showMessageResource(int resourceId) {
        this.showMessage(this.context.getResources().getString(resourceId));
    }

    // Shows the message and warns about a bad connection if the overlay is still up after the timeout
    public final void showTimedMessage(int messageId,
                                       int warningId, int alertId) {
        String loading  = this.context.getString(messageId);
        String message = this.context.getString(warningId);
        // Cancels any earlier timeout so only one warning can be pending at a time.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
        }
        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
        }
        this.timer = new Timer();
        this.timeoutTask = new ConnectionTimeoutTask(this, message);
        // 14000 ms is 14 seconds; if hide runs first, the task is cancelled and no warning
        // appears.
        this.timer.schedule(this.timeoutTask, 14000);
        this.showMessage(loading);
    }

    public final void setProgress(float percent, float duration) {
        lockView.setProgress(percent, duration);
    }

    public final void setOnCancelListener(CancelListener listener) {
        this.lockView.setOnCancelListener(listener);
    }

    /**
     * Returns null when the view is hidden or its message is null or empty.
     */
    public final String getMessage() {
        if (lockView.getVisibility() == View.VISIBLE) {
            if (lockView.getMessage() != null && lockView.getMessage().length() > 0) {
                return lockView.getMessage();
            }
        }
        return null;
    }

    final public void hide() {
        overlayShown = false;
        lockView.setVisibility(View.GONE);
        lockView.reset();
        // Cancelling here stops a pending connection warning once the overlay is gone.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
        }
        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
        }
    }

    public final void hideAfter(long milliseconds) {
        // This timer is not kept in a field, so hide and showTimedMessage leave the scheduled hide
        // in place.
        new Timer().schedule(new HideOverlayTask(this), milliseconds);
    }

    public final void showToast(String toast) {
        // The overlay hides 1000 ms after the short toast is shown.
        new Timer().schedule(new HideOverlayAfterToastTask(this), 1000);
        Toast.makeText(this.context, toast, Toast.LENGTH_SHORT).show();
    }

    public final void showToastResource(int messageID) {
        this.showToast(this.context.getResources().getString(messageID));
    }
}
