/*
 * Turns the end of a Facebook publish request into a SocialResultListener call, passing null on
 * success or the request's error otherwise; the finished process itself is not used.
 */
package unnamed;

final class FacebookShareCallback implements ProcessFinishListener
{
    /*Properties*/
    final FacebookSocial owner;
    final SocialResultListener callback;

    /*Constructors*/
    FacebookShareCallback(FacebookSocial owner, SocialResultListener callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    /*Public*/
    @Override
    public final void onFinished(BaseProcess process, ServiceError error)
    {
        if (error == null)
        {
            this.callback.onResult(null);
        }
        else
        {
            this.callback.onResult(error);
        }
    }
}
