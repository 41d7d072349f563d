package unnamed;

import android.content.Context;

/**
 * Starts a session of the market-research agent.
 */
public final class LocationStarter {

	private LocationStarter() {
	}

	public static void start(Context context, String appKey) {
		AgentInternal agent = AgentInternal.getInstance(context, appKey);
		agent.session.handler.post(new StartSessionTask(agent.session));
	}
}
