/*
 * Ends the owning FacebookStageResultAction by calling finish with the publish error, or with null
 * on success.
 */
package unnamed;

final class FacebookStageResultCallback implements SocialResultListener
{
    /*Properties*/
    final FacebookStageResultAction owner;

    /*Constructors*/
    FacebookStageResultCallback(FacebookStageResultAction owner)
    {
        this.owner = owner;
    }

    /*Public*/
    @Override
    public final void onResult(ServiceError requestError)
    {
        owner.finish(requestError);
    }
}
