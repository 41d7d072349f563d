/*
 * Receives a process and its new progress, where 1 is the value set on finish.
 */
package unnamed;

public interface ProcessProgressListener {
    void onProgress(final BaseProcess process, final float progress);
}
