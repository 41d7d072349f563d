/*
 * Callback for manager operations; the shown callers pass a null error when the operation
 * succeeded.
 */
package unnamed;

public interface ResultCallback3 {
	public void onError(ServiceError result);

	void onComplete(BaseProcess process, ServiceError result);
}
