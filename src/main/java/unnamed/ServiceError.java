package unnamed;

/**
 * An error of a request or process: the domain it comes from ("Geo", "Network", "Process" ...),
 * a code within that domain and a readable reason.
 */
public class ServiceError extends RuntimeException {

	public final String domain;

	public final int code;

	public ServiceError(String domain, int code, String reason) {

		super(reason);
		this.domain = domain;
		this.code = code;
	}
}
