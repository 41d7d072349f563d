/*
 * Dismisses a guide overlay on the first touch event: it records the dismissal in settings, hides
 * the view and notifies an optional callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener {
        DismissTouchListener(String settingName, View guideView, DisableAction onDismissListener) {
            this.settingKey = settingName;
            this.view = guideView;
            this.listener = onDismissListener;
        }

        final View view;
        final String settingKey;
        final DisableAction listener;

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final boolean onTouch(View v, MotionEvent event) {
            Log.i("Action", "tap action");
            // Sets the same key that GuideOverlay.showGuideOnce checks, so this guide is not shown
            // again.
            SettingsManager.getInstance().setBoolean(this.settingKey, true);
            this.view.setVisibility(View.GONE);
            if (listener != null) {
                this.listener.execute();
            }
            // Returning true consumes the event, so it does not reach views beneath the overlay.
            return true;
        }
    }
