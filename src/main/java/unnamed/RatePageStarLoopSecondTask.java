/*
 * Timer task that posts a RatePageStarsRunnable built from this task to the activity's UI thread,
 * but only while the fragment is attached to an activity.
 */
package unnamed;

final class RatePageStarLoopSecondTask extends MainThreadTimerTask {

    final RatePageStarLoopSecondListener listener;

    RatePageStarLoopSecondTask(RatePageStarLoopSecondListener listener) {
        this.listener = listener;
    }

    @Override
    public final void runOnMainThread() {
        if (listener.fragment.getActivity() != null) {
            listener.fragment.getActivity().runOnUiThread(new RatePageStarsRunnable(this));
        }
    }
}
