/*
 * Passes the bridge's raw script result back into its NameGeocoder's onScriptResult.
 */
package unnamed;

final class NameGeocoderCallback implements JsResultListener {

	final NameGeocoder owner;

	NameGeocoderCallback(NameGeocoder owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(String result) {
		this.owner.onScriptResult(result);
	}
}
