/*
 * Callback receiving a publish outcome as an error that is null on success.
 */
package unnamed;

public interface SocialResultListener
{
    void onResult(ServiceError error);
}
