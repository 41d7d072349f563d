package unnamed;

/**
 * Where the agent's server is and how the agent names itself to it.
 */
public final class AgentConfig {

	/**
	 * Base URL ("http://127.0.0.1:8080") that replaces the agent server's address; null (the
	 * default) keeps the agent's own host.
	 */
	public static String baseUrlOverride;

	private static final String BASE_URL = "https://agent.survey.example/api";

	private final String appKey;

	private final String appVersion;

	AgentConfig(String appKey, String appVersion) {
		this.appKey = appKey;
		this.appVersion = appVersion;
	}

	static String getBaseUrl() {
		return baseUrlOverride != null ? baseUrlOverride + "/agent" : BASE_URL;
	}

	String getAppKey() {
		return appKey;
	}

	String getAppVersion() {
		return appVersion;
	}
}
