package unnamed;

/**
 * When a phrase finishes, posts ClearFlagAndNotifyRunnable to the activity's UI thread. The
 * fragment must still be attached, because getActivity is dereferenced.
 */
final class UiThreadDispatcher implements PhraseCompletionCallback {
    final TravelHudFragment fragment;

    UiThreadDispatcher(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void onComplete() {
        this.fragment.getActivity().runOnUiThread(new ClearFlagAndNotifyRunnable(this));
    }
}
