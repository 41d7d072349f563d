/*
 * Receives the outcome of a save or share chain; null means success.
 */
package unnamed;

public interface ResultCallback {
	void onResult(ServiceError result);
}
