/*
 * Callback taking an integer code together with an error that is null on success.
 */
package unnamed;

public interface ResultWithCodeListener
{
    void onResultWithCode(int result, ServiceError requestError);
}
