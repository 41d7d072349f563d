package unnamed;

import android.content.Context;

/**
 * The market-research agent: its session handler is made by the concrete agent.
 */
abstract class BaseAgent {

	EventHandler session;

	BaseAgent(Context context, String publicKey) {
	}
}
