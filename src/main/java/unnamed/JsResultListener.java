package unnamed;

/**
 * Receives the result string a script on the map page sends back.
 */
public interface JsResultListener {

	void onResult(String result);
}
