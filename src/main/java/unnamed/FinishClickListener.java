/*
 * Click handler that sends onFinish to the map fragment's TravelFinishListener. That listener is
 * set in onActivityCreated and set back to null in onDestroy.
 */
package unnamed;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final TravelMapFragment fragment;

    FinishClickListener(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.listener.onFinish();
    }
}
