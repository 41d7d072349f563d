package unnamed;

final class TwitterLoginCallback implements AccountCreationCallback {
   final AccountCreationCallback callback;
   final TwitterService owner;

   TwitterLoginCallback(TwitterService service, AccountCreationCallback accountCreationCallback) {
      this.owner = service;
      this.callback = accountCreationCallback;
   }

   @Override
   public final void onComplete(AuthenticatedUser profile, RequestError error) {
      if(error==null) {
         UserProfile userProfile = new UserProfile();
         ((UserProperty)userProfile.getProperties().get(12)).value = ((UserProperty)this.owner.getProperties().get(12)).getValue();
         ((UserProperty)userProfile.getProperties().get(13)).value = ((UserProperty)this.owner.getProperties().get(13)).getValue();
         ((UserProperty)userProfile.getProperties().get(14)).value = ((UserProperty)this.owner.getProperties().get(14)).getValue();
         ((UserProperty)userProfile.getProperties().get(1)).value = this.owner.getId();
         this.owner.authenticateWith(userProfile, new TwitterLoginForwarder(this));
      } else {
         this.owner.notifyCallback(this.callback, error);
      }
   }
}
