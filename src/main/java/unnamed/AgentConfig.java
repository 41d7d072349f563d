package unnamed;

/**
 * Where the agent's server is and how the agent names itself to it.
 */
public final class AgentConfig {

	private static final String BASE_URL = "https://agent.survey.example/api";

	private final String appKey;

	private final String appVersion;

	AgentConfig(String appKey, String appVersion) {
		this.appKey = appKey;
		this.appVersion = appVersion;
	}

	static String getBaseUrl() {
		return HttpRequestRunnable.baseUrlOverride != null ? HttpRequestRunnable.baseUrlOverride + "/agent" : BASE_URL;
	}

	String getAppKey() {
		return appKey;
	}

	String getAppVersion() {
		return appVersion;
	}
}
