/*
 * Last step of the login chain: hands the authentication error, whatever it is, to the caller's
 * callback through the owning service, ignoring the profile.
 */
package unnamed;

final class TwitterLoginForwarder implements AccountCreationCallback {
   final TwitterLoginCallback parent;

   TwitterLoginForwarder(TwitterLoginCallback twitterLoginCallback) {
      this.parent = twitterLoginCallback;
   }

   @Override
   public final void onComplete(AuthenticatedUser socialNetworkProfile, ServiceError requestError) {
      this.parent.owner.notifyCallback(this.parent.callback, requestError);
   }
}
