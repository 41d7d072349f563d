/*
 * Receives a finished process and its result, null when it succeeded.
 */
package unnamed;

public interface ProcessFinishListener {
    void onFinished(final BaseProcess process, final ServiceError result);
}
