package unnamed;

/**
 * Timer task whose body updates the HUD layout of the bound fragment.
 */
final class MainThreadRefreshTask extends MainThreadTimerTask {
    final TravelHudFragment fragment;

    MainThreadRefreshTask(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void runOnMainThread() {
        TravelHudFragment.disablePromo(this.fragment);
    }
}
