// Stand-in for Google Play services client code (not served): the services are missing or unusable.
package unnamed;

/**
 * The services cannot be used; errorCode tells why (as PlayServicesHelper.getAvailabilityStatus).
 */
public final class ServicesUnavailableException extends Exception {

	public final int errorCode;

	public ServicesUnavailableException(int errorCode) {
		super("services unavailable: " + errorCode);
		this.errorCode = errorCode;
	}
}
