/*
 * Used after the stored credentials are cleared: forwards the parent authenticateAsync result,
 * error included, to the caller's callback through the owning service.
 */
package unnamed;

final class TwitterLogoutCallback implements AccountCreationCallback {
   final AccountCreationCallback callback;
   final TwitterService owner;

   TwitterLogoutCallback(TwitterService service, AccountCreationCallback accountCreationCallback) {
      this.owner = service;
      this.callback = accountCreationCallback;
   }

   @Override
   public final void onComplete(AuthenticatedUser profile, ServiceError error) {
      this.owner.notifyCallback(this.callback, error);
   }
}
