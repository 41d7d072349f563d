/*
 * Finishes a login that AuthenticatedUser.authenticateWith starts. When the UserLoginTask ends
 * without error, its result is merged into the waiting user: the server id, the hash key, and the
 * values of property slots 0 and 8 when they are non-empty. The user's stored callback then gets
 * the outcome, on success and on failure alike.
 */
package unnamed;

final class AuthCallback implements ProcessFinishListener {
   final AuthenticatedUser user;
   final UserLoginTask task;

   AuthCallback(AuthenticatedUser user, UserLoginTask task) {
      this.user = user;
      this.task = task;
   }

   @Override
   public final void onFinished(BaseProcess process, ServiceError error) {
      // Only on success: after an error the user's fields stay as they were, and only the callback
      // below runs.
      if(error == null) {
         // copy the logged-in user's data from the task result
         int serverId = this.task.result3.getServerId();
         this.user.serverId = serverId;
         String hashKey = this.task.result3.hashKey;
         this.user.hashKey = hashKey;
         UserProperty nameField = (UserProperty)this.user.properties.getProperty(0);
         UserProperty resultNameField = (UserProperty)this.task.result3.getProperties().getProperty(0);
         // An empty value in the result keeps the user's current slot value instead of blanking
         // it.
         if(!resultNameField.value.isEmpty()) {
            nameField.value = resultNameField.value;
         }

         UserProperty avatarField = (UserProperty)this.user.properties.getProperty(8);
         UserProperty resultAvatarField = (UserProperty)this.task.result3.getProperties().getProperty(8);
         if(!resultAvatarField.value.isEmpty()) {
            avatarField.value = resultAvatarField.value;
         }

         UserProperty idField = (UserProperty)this.user.properties.getProperty(1);
         String id = this.user.getId();
         idField.value = id;
      }

      if(this.user.callback != null) {
         this.user.callback.onComplete(this.user, error);
      }

   }
}
