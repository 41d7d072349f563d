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
      if(error == null) {
         // copy the logged-in user's data from the task result
         int serverId = this.task.result3.getServerId();
         this.user.serverId = serverId;
         String hashKey = this.task.result3.hashKey;
         this.user.hashKey = hashKey;
         StringField nameField = (StringField)this.user.properties.getField(0);
         StringField resultNameField = (StringField)this.task.result3.getProperties().getField(0);
         if(!resultNameField.value.isEmpty()) {
            nameField.value = resultNameField.value;
         }

         StringField avatarField = (StringField)this.user.properties.getField(8);
         StringField resultAvatarField = (StringField)this.task.result3.getProperties().getField(8);
         if(!resultAvatarField.value.isEmpty()) {
            avatarField.value = resultAvatarField.value;
         }

         StringField idField = (StringField)this.user.properties.getField(1);
         String id = this.user.getId();
         idField.value = id;
      }

      if(this.user.callback != null) {
         this.user.callback.onFinished(this.user, error);
      }

   }
}
