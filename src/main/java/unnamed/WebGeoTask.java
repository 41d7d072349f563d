package unnamed;

import org.json.JSONObject;

/**
 * Base class for tasks that run a script on the bridge page. The default onScriptResult ignores the
 * result.
 */
public class WebGeoTask extends BaseProcess {

	protected JSONObject json;
	protected YandexMapBridge bridge;

	public WebGeoTask(YandexMapBridge bridge) {
		this.bridge = bridge;
	}

	@SuppressWarnings("unused")
	public void onScriptResult(String s) {
	};

}
