/*
 * Finishes the VK post action with the error, or null, that the publish call reports.
 */
package unnamed;

final class VkPostListener implements SocialResultListener
{
    final VkPostStage action;
    
    VkPostListener(final VkPostStage action) {
        this.action = action;
    }
    
    @Override
    public final void onResult(final ServiceError requestError) {
        this.action.finish(requestError);
    }
}
