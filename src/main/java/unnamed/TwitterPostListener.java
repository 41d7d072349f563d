/*
 * Finishes the Twitter post action with whatever error, or null, the publish call reports.
 */
package unnamed;

final class TwitterPostListener implements SocialResultListener
{
    final TwitterPostStage action;
    
    TwitterPostListener(final TwitterPostStage action) {
        this.action = action;
    }
    
    @Override
    public final void onResult(final ServiceError requestError) {
        this.action.finish(requestError);
    }
}
