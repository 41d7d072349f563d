/*
 * Cancel listener for a stage details dialog with an empty onCancel, so a cancel just closes the
 * dialog; the stored fragment is not read here.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class StageDetailsCancelListener2 implements DialogInterface.OnCancelListener {
    final StageDetailsPageFragment fragment;

    public StageDetailsCancelListener2(StageDetailsPageFragment stagedetailspagefragment) {
        fragment = stagedetailspagefragment;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
    }
}
