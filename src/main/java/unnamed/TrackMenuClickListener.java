/*
 * Handles a choice in the track options menu by matching the chosen label against localized button
 * titles. A match starts delete confirmation, publishing, email sending or opening in a browser;
 * any other label gets a notice that the feature is not yet available.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class TrackMenuClickListener implements DialogInterface.OnClickListener {
    final String[] menuItems;
    final TrackPageFragment trackFragment;

    public TrackMenuClickListener(final TrackPageFragment trackFragment, final String[] menuItems) {
        this.trackFragment = trackFragment;
        this.menuItems = menuItems;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Labels are matched by text, ignoring case, so menuItems must be built from the same
        // string resources; a label that matches none of the titles falls through to the notice
        // dialog.
        if (this.menuItems[n].equalsIgnoreCase(this.trackFragment.getString(R.string.TrackController_delete_button_title))) {
            // Only the delete branch dismisses the menu itself, before the confirmation dialog
            // opens.
            dialogInterface.dismiss();
            TrackPageFragment.confirmDelete(this.trackFragment);
        } else if (this.menuItems[n].equalsIgnoreCase(this.trackFragment.getString(R.string.TrackController_publish_to_remote_service_button))) {
            final SessionTracker sessionTracker = HUDWAYApp.sessionTracker;
            // Publishing logs two analytics events, share_track then share_cloud, before the
            // publish starts.
            sessionTracker.analytics.logEvent("share_track");
            sessionTracker.analytics.logEvent("share_cloud");
            TrackPageFragment.publishTrack(this.trackFragment);
        } else if (this.menuItems[n].equalsIgnoreCase(this.trackFragment.getString(R.string.TrackController_send_to_email_button))) {
            TrackPageFragment.sendTrackByEmail(this.trackFragment);
        } else if (this.menuItems[n].equalsIgnoreCase(this.trackFragment.getString(R.string.TrackController_open_in_browser_button_android))) {
            TrackPageFragment.openTrackInBrowser(this.trackFragment);
        } else {
            final AppEvents appEvents = HUDWAYApp.appEvents;
            final Context activity = this.trackFragment.getActivity();
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("This feature will be available soon");
            builder.setNegativeButton(activity.getString(R.string.Alerts_cancel_alert_button), new AlertDismissListener(appEvents));
            // The notice cannot be closed with back or an outside tap, so its button, handled by
            // AlertDismissListener, is the only way to close it.
            builder.setCancelable(false);
            builder.create().show();
        }
    }
}
