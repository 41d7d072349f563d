/*
 * Last step of the refresh chain: passes the authentication error through the owning service to
 * the caller's callback; the profile is not used.
 */
package unnamed;

final class TwitterRefreshForwarder implements AccountCreationCallback {
   final TwitterRefreshCallback parent;

   TwitterRefreshForwarder(TwitterRefreshCallback twitterRefreshCallback) {
      this.parent = twitterRefreshCallback;
   }

   @Override
   public final void onComplete(AuthenticatedUser socialNetworkProfile, ServiceError requestError) {
      this.parent.owner.notifyCallback(this.parent.callback, requestError);
   }
}
