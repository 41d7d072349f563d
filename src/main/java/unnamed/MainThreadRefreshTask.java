package unnamed;

/**
 * Timer task whose body ends the PRO preview (promo) on the bound fragment.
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
