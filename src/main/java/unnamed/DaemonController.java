package unnamed;

import android.content.Context;

/**
 * Runs the agent's work for a session: gathers locations while location is enabled, and sends the
 * stored batches to the agent's server.
 */
final class DaemonController {

	/** The zone provider handed to each new lifecycle analyzer. */
	static ZoneProvider2 listener;

	LifecycleAnalyzer lifeCycleManager;

	private final Context context;

	private final EventHandler session;

	private LocationGatherer gatherer;

	private DaemonController(Context context, EventHandler session) {
		this.context = context;
		this.session = session;
	}

	static DaemonController create(Context context, EventHandler session) {
		return new DaemonController(context, session);
	}

	/**
	 * Starts the session's work on the session's thread: the lifecycle analyzer, the location
	 * gatherer when location is enabled, and a sync of what is stored.
	 */
	void start3() {
		if (lifeCycleManager == null) {
			lifeCycleManager = new LifecycleAnalyzer();
			lifeCycleManager.listener = listener;
			if (lifeCycleManager.zoneAnalyzer != null) {
				lifeCycleManager.zoneAnalyzer.provider = listener;
			}
		}
		if (Config.locationEnabled && gatherer == null) {
			gatherer = new LocationGatherer(context, true, Config.wifiEnabled, true);
			gatherer.start2(session.handlerThread.getLooper());
		}
		postSync();
	}

	/**
	 * Stops gathering and sends what the session stored; when asked, the lifecycle analyzer is
	 * dropped as well.
	 */
	void stop(boolean dropAnalyzer) {
		if (gatherer != null) {
			gatherer.unregisterGpsListener2();
			gatherer.unregisterNetworkListener2();
			gatherer.locationManager.removeUpdates(gatherer.passiveListener);
			gatherer = null;
		}
		if (dropAnalyzer) {
			lifeCycleManager = null;
		}
		postSync();
	}

	private void postSync() {
		if (Config.syncEnabled && session.handler != null) {
			final AgentStorage storage = session.storage;
			session.handler.post(new Runnable() {
				@Override
				public void run() {
					storage.sync();
				}
			});
		}
	}
}
