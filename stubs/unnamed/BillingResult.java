package unnamed;

/**
 * Stand-in for the Google Play in-app billing helper's result: a response code (0 is OK) and its message.
 */
public class BillingResult {

	private final int response;

	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (response " + response + ")";
	}
}
