/*
 * Timer task that posts RatePageStarLoopRetryRunnable to the activity's UI thread when the
 * fragment is still attached to an activity. A detached fragment gets no update.
 */
package unnamed;

final class RatePageStarLoopRetryTask extends MainThreadTimerTask {

    final RatePageStarLoopRetryListener listener;

    RatePageStarLoopRetryTask(RatePageStarLoopRetryListener listener) {
        this.listener = listener;
    }

    @Override
    public final void runOnMainThread() {
        if (listener.fragment.getActivity() != null) {
            listener.fragment.getActivity().runOnUiThread(new RatePageStarLoopRetryRunnable(this));
        }
    }
}
