/*
 * Receives the outcome of an operation; the handlers here treat a null error as success.
 */
package unnamed;

public interface ResultCallback4 {

	public void onResult(ServiceError error);
}
