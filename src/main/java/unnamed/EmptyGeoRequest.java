/*
 * An HTTP request process constructed with a null request object.
 */
package unnamed;

public final class EmptyGeoRequest extends HttpRequestProcess {
	protected EmptyGeoRequest() {
		super(null);
	}
}
