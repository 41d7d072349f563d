package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;

public final class StageTypeSelectListener implements DialogInterface.OnClickListener {

    final NewStagePageActivity activity;

    final int position;

    public StageTypeSelectListener(NewStagePageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Select first, because getSelectedName on the next line reads the new selection; which
        // is the index of the tapped item.
        NewStagePageActivity.getSurfaceTypes(activity).selector.select(which);
        NewStagePageActivity.getAdapter(activity).setStageDescription(position, NewStagePageActivity.getSurfaceTypes(activity).getSelectedName());
        dialog.dismiss();
    }
}
