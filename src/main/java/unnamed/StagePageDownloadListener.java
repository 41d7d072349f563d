/*
 * Click handler for the stage page's download button. It needs a logged-in user with a non-empty
 * id, then checks free space at the database path before starting a StageGetRequest for the page's
 * server id. Progress goes to ProgressListener, completion to DownloadCallback and navigator
 * cancellation to StagePageCallback. Without enough space it shows a blocking alert, and without a
 * user it shows a login prompt.
 */
package unnamed;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.R;

public final class StagePageDownloadListener implements View.OnClickListener {
    final StagePageFragment fragment;

    public StagePageDownloadListener(StagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        StagePageFragment fragment = this.fragment;
        Log.i("Action", "download action");
        if (HUDWAYApp.locationHolder.user != null && HUDWAYApp.locationHolder.user.getId() != null && !HUDWAYApp.locationHolder.user.getId().isEmpty()) {
            String sdcardPath = HUDWAYApp.database.databasePath;
            // Free space is checked at the database path against a required amount of 10L, in
            // whatever unit StorageInfo uses.
            if (StorageInfo.hasFreeSpace(sdcardPath, 10L)) {
                fragment.getNavigator().showMessageResource(R.string.StageController_lock_alert_start_download);
                StageGetRequest request = new StageGetRequest(fragment.pageData.serverId, HUDWAYApp.locationHolder.user);
                request.setProgressListener(new ProgressListener(fragment));
                request.overwrite = true;
                request.setListenerAsync(new DownloadCallback(fragment));
                // The cancel listener is registered before start5, so a cancel made during the
                // download can reach this request.
                fragment.getNavigator().setOnCancelListener(new StagePageCallback(fragment, request));
                request.start5();
            } else {
                // setCancelable(false) means the alert closes only through its OK button, which
                // StagePageCancelDialogListener handles.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setTitle(fragment.getActivity().getString(R.string.StageController_no_free_system_space_for_download_route_alert_title))
                        .setMessage(fragment.getActivity().getString(R.string.StageController_no_free_system_space_for_download_route_alert_message))
                        .setCancelable(false)
                        .setNegativeButton(fragment.getActivity().getString(R.string.Alerts_ok_alert_button), new StagePageCancelDialogListener(fragment));
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            HUDWAYApp.appEvents.showLoginPrompt(fragment.getActivity());
        }
    }
}
