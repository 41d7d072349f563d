package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * Process-wide singleton, obtained through getInstance.
 */
public final class AgentInternal extends BaseAgent  {
	private static AgentInternal instance;

	/**
	 * A null session means construction did not complete. The public accessors then return null or
	 * do nothing.
	 */
	private boolean isInitialized2()
	{
		if (session == null) {
			Log.e("PlacedAgent", "invalid initialization of the sample agent");
			return false;
		}
		return true;
	}


	public synchronized String isInitialized()
	{
		return isInitialized2() ? session.storage.getCachedSubjectKey() : null;
	}

	public Context context;

	public synchronized String getSessionKey()
	{
		return isInitialized2() ? session.storage.getCachedSubjectPassword() : null;
	}

	public void setListener(ZoneProvider2 listener)
	{
	    synchronized (this) {
		if (isInitialized2()) {
		    DaemonController controller = session.sessionManager;
		    // Set both statically and on any existing lifecycle manager, so the current manager
		    // gets it as well.
		    DaemonController.listener = listener;
		    if (controller.lifeCycleManager != null) {
			controller.lifeCycleManager.listener = listener;
		    }
		}
	    }
	}

	public synchronized void setUsageStatsOptIn(Context context, boolean optIn) {
		Config.usageStatsOptIn = Config.getPreferences(context).getBoolean("pref_uso", true);
	}

	private AgentInternal(Context context, String publicKey)
	{
	  super(context, publicKey);
          this.context = context;

	  Config.setSyncEnabled(true);
	  Config.setLocationEnabled(false);
	  Config.setSensorsEnabled(false);
	  Config.setWifiEnabled(false);

	  // The interval is 24*60*60*1000 = 86,400,000 ms, one day.
	  Config.scheduleSync(this.context, 24*60*60*1000, false);

	  this.session = new EventHandler(context.getApplicationContext(), publicKey);
	}

	public boolean isActive() {
		return (this.session == null) ? false : this.session.hasActiveSession();
	}

	/**
	 * Only the first call's context and key take effect. Later keys are ignored.
	 */
	public static synchronized AgentInternal getInstance(Context context, String publicKey)
	{
		if (instance == null)
		{
			instance = new AgentInternal(context, publicKey);
			EventHandler session = instance.session;
			Context applicationContext = context.getApplicationContext();
			// start the event thread unless it is already running
			if (session.handlerThread == null || !session.handlerThread.isAlive()) {
				AgentLog.verbose("PlacedAgent", "creating event thread handler");
				session.handlerThread = new HandlerThread("event_handler_thread");
				session.handlerThread.start();
				// getLooper blocks until the thread has prepared its looper. It returns null only
				// if the thread died.
				Looper looper = session.handlerThread.getLooper();
				if (looper == null) {
					if (session.handlerThread.isAlive()) {
						throw new IllegalStateException("failed to create thread event looper");
					}
					throw new IllegalStateException("event thread is not alive");
				}
				session.handler = new Handler(looper);
				AgentLog.verbose("PlacedAgent", "successfully created event thread handler");
				// The session manager is created only together with a new event thread.
				session.sessionManager = DaemonController.create(applicationContext, session);
			}
			if (Config.debugEnabled) {
				Log.d("PlacedAgent", "PlacedAgentInternal was null, creating new instance");
			}
		}
		return instance;
	}

}
