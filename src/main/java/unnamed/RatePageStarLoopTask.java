/*
 * Timer task that posts RatePageStarLoopRunnable to the activity's UI thread, but only while the
 * fragment still has an activity. Otherwise nothing happens.
 */
package unnamed;

final class RatePageStarLoopTask extends MainThreadTimerTask {

    final RatePageStarLoopListener listener;

    RatePageStarLoopTask(RatePageStarLoopListener listener) {
        this.listener = listener;
    }

    @Override
    public final void runOnMainThread() {
        if (listener.fragment.getActivity() != null) {
            listener.fragment.getActivity().runOnUiThread(new RatePageStarLoopRunnable(this));
        }
    }
}
