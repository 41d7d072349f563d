/*
 * Passes the bridge's raw script result back into its PointGeocoder's onScriptResult.
 */
package unnamed;

final class PointGeocoderCallback implements JsResultListener {

	final PointGeocoder owner;

	PointGeocoderCallback(PointGeocoder owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(String result) {
		this.owner.onScriptResult(result);
	}
}
