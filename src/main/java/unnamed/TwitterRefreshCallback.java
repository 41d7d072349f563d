package unnamed;

/**
 * Continues a background refresh once TwitterService has loaded the stored credentials. On success
 * it copies properties 12 to 14 and the service id into a fresh UserProfile and runs
 * authenticateAsyncWith, chaining TwitterRefreshForwarder for the result; on failure it reports
 * the error straight to the caller's callback.
 */
final class TwitterRefreshCallback implements AccountCreationCallback {
   final AccountCreationCallback callback;
   final TwitterService owner;

   TwitterRefreshCallback(TwitterService service, AccountCreationCallback accountCreationCallback) {
      this.owner = service;
      this.callback = accountCreationCallback;
   }

   @Override
   public final void onComplete(AuthenticatedUser profile, ServiceError error) {
      if(error==null) {
         UserProfile userProfile = new UserProfile();
         ((UserProperty)userProfile.getProperties().getProperty(12)).value = ((UserProperty)this.owner.getProperties().getProperty(12)).getValue();
         ((UserProperty)userProfile.getProperties().getProperty(13)).value = ((UserProperty)this.owner.getProperties().getProperty(13)).getValue();
         ((UserProperty)userProfile.getProperties().getProperty(14)).value = ((UserProperty)this.owner.getProperties().getProperty(14)).getValue();
         ((UserProperty)userProfile.getProperties().getProperty(1)).value = this.owner.getId();
         // Differs from the login path only in calling authenticateAsyncWith and in the forwarder
         // it chains.
         this.owner.authenticateAsyncWith(userProfile, new TwitterRefreshForwarder(this));
      } else {
         this.owner.notifyCallback(this.callback, error);
      }
   }
}
