/*
 * Turns the end of a Twitter publish request into a SocialResultListener call, passing null on
 * success or the request's error otherwise; the finished process itself is not used.
 */
package unnamed;

final class TwitterShareCallback implements ProcessFinishListener
{
    /*Properties*/
    final TwitterSocial owner;
    final SocialResultListener callback;

    /*Constructors*/
    TwitterShareCallback(TwitterSocial owner, SocialResultListener callback)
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
