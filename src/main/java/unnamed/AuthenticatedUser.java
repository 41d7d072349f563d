/*
 * A UserProfile that can be logged in, added, logged out and persisted. Each of those methods
 * builds one task, attaches a listener that holds this user, stores the task in task so cancel and
 * abort can reach it, and starts it with start5. The listener forwards results to callback. A null
 * callback argument keeps the earlier one. loadFromPreferences and saveToPreferences map the same
 * property slots, hashKey and server id to SettingsManager keys, and toXml and fromXml carry the
 * hash key in the profile XML.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class AuthenticatedUser extends UserProfile {
   /**
    * Callback for the latest login or add. Only a non-null argument replaces it, and cancelTask
    * clears it when there is no task.
    */
   protected AccountCreationCallback callback;
   /**
    * The most recently started task. Each start overwrites it, so cancel reaches only the last
    * one.
    */
   protected CloudTask task;
   /**
    * Set from a login result, from preferences or from XML. It is written to XML only when
    * non-empty.
    */
   protected String hashKey;

   /**
    * Reads property slot 1. The method is not final, so a subclass can override how the id is
    * obtained.
    */
   public String getId() {
      UserProperty field = (UserProperty)this.properties.getProperty(1);
      return field.getValue();
   }

   public final String getEmail() {
      UserProperty field = (UserProperty)this.properties.getProperty(5);
      return field.getValue();
   }

   public final void setEmail(String email) {
      ((UserProperty)this.properties.getProperty(5)).value = email;
   }

   public final String getHashKey() {
      return this.hashKey;
   }

   public void authenticate(AccountCreationCallback callback) {
      this.authenticateWith(this, callback);
   }

   /**
    * profile supplies the data sent by the login task. AuthCallback still merges the result into
    * this user, not into profile.
    */
   public final void authenticateWith(UserProfile profile, AccountCreationCallback callback) {
      if(callback != null) {
         this.callback = callback;
      }

      UserLoginTask loginTask = new UserLoginTask(profile);
      loginTask.setListener(new AuthCallback(this, loginTask));
      // Stored before the task starts, so a cancel issued after this call finds it.
      this.task = loginTask;
      loginTask.start5();
   }

   public void cancel() {
      this.cancelTask();
   }

   public final void abort() {
      this.cancelTask();
   }

   /**
    * Runs a UserLogoutTask. The callback goes to LogoutCallback and is not kept in the callback
    * field.
    */
   public void authenticateAsync(AccountCreationCallback callback) {
      UserLogoutTask logoutTask = new UserLogoutTask(this);
      logoutTask.setListener(new LogoutCallback(this, callback));
      this.task = logoutTask;
      logoutTask.start5();
   }

   public void authenticateInBackground(AccountCreationCallback callback) {
      this.authenticateAsyncWith(this, callback);
   }

   /**
    * Same flow as authenticateWith, but with UserAddTask and AddUserCallback.
    */
   public final void authenticateAsyncWith(UserProfile profile, AccountCreationCallback callback) {
      if(callback != null) {
         this.callback = callback;
      }

      UserAddTask addTask = new UserAddTask(profile);
      addTask.setListener(new AddUserCallback(this, addTask));
      this.task = addTask;
      addTask.start5();
   }

   /**
    * Posts to a Handler on the main Looper, so the callback runs later on the main thread, not
    * inside this call.
    */
   public final void notifyCallback(AccountCreationCallback callback, ServiceError error) {
      (new Handler(Looper.getMainLooper())).post(new NotifyCallbackRunnable(this, callback, error));
   }

   /**
    * With a task set, cancellation is handed to the task. Without one, the stored callback gets a
    * ServiceError at once and is then cleared, so it fires only once.
    */
   private void cancelTask() {
      if(this.task != null) {
         this.task.cancel();
      } else if(this.callback != null) {
         ServiceError error = new ServiceError("Sampleapp", 505, "task cancel in user");
         this.callback.onComplete(this, error);
         this.callback = null;
      }

   }

   /**
    * Rebuilds a user from SettingsManager. The class named under "user_authorization_type" is
    * created by reflection, so it needs an accessible no-argument constructor. Then slots 5, 6, 0
    * and 8, the hash key and the server id are filled in. Any exception, such as a missing or
    * unknown class name, is printed and null is returned.
    */
   public static AuthenticatedUser loadFromPreferences() {
      AuthenticatedUser loaded = null;

      try {
         AuthenticatedUser user = (AuthenticatedUser)Class.forName(SettingsManager.getInstance().getString("user_authorization_type")).newInstance();
         String email = SettingsManager.getInstance().getString("user_email");
         UserProperty emailField = (UserProperty)user.getProperties().getProperty(5);
         emailField.value = email;
         String password = SettingsManager.getInstance().getString("user_password");
         UserProperty passwordField = (UserProperty)user.getProperties().getProperty(6);
         passwordField.value = password;
         String name = SettingsManager.getInstance().getString("user_name");
         UserProperty nameField = (UserProperty)user.getProperties().getProperty(0);
         nameField.value = name;
         String hashKey = SettingsManager.getInstance().getString("user_hash_key");
         user.hashKey = hashKey;
         int serverId = SettingsManager.getInstance().getInt("user_server_id");
         user.setServerId(serverId);
         UserProperty idField = (UserProperty)user.getProperties().getProperty(1);
         String id = user.getId();
         idField.value = id;
         String avatar = SettingsManager.getInstance().getString("user_avatar");
         UserProperty avatarField = (UserProperty)user.getProperties().getProperty(8);
         avatarField.value = avatar;
         loaded = user;
      } catch (Exception e) {
         e.printStackTrace();
      }

      return loaded;
   }

   /**
    * Writes the values that loadFromPreferences reads. A null user clears every key. For a real
    * user, an empty name or avatar leaves the previously stored value in place instead of
    * overwriting it.
    */
   public static void saveToPreferences(AuthenticatedUser user) {
      if(user != null) {
         // Stored so that loadFromPreferences can recreate the same subclass through
         // Class.forName.
         SettingsManager.getInstance().setString("user_authorization_type", user.getClass().getCanonicalName());
      } else {
         SettingsManager.getInstance().setString("user_authorization_type", (String)null);
      }

      if(user != null) {
         String email = user.getEmail();
         SettingsManager.getInstance().setString("user_email", email);
      } else {
         SettingsManager.getInstance().setString("user_email", (String)null);
      }

      if(user != null) {
         UserProperty passwordField = (UserProperty)user.getProperties().getProperty(6);
         String password = passwordField.getValue();
         SettingsManager.getInstance().setString("user_password", password);
      } else {
         SettingsManager.getInstance().setString("user_password", (String)null);
      }

      if(user != null) {
         UserProperty nameField = (UserProperty)user.getProperties().getProperty(0);
         if(!nameField.value.isEmpty()) {
            SettingsManager.getInstance().setString("user_name", nameField.getValue());
         }
      } else {
         SettingsManager.getInstance().setString("user_name", (String)null);
      }

      if(user != null) {
         String hashKey = user.hashKey;
         SettingsManager.getInstance().setString("user_hash_key", hashKey);
      } else {
         SettingsManager.getInstance().setString("user_hash_key", (String)null);
      }

      if(user != null) {
         int serverId = user.getServerId();
         SettingsManager.getInstance().setInt("user_server_id", serverId);
      } else {
         SettingsManager.getInstance().setString("user_server_id", (String)null);
      }

      if(user != null) {
         UserProperty avatarField = (UserProperty)user.getProperties().getProperty(8);
         String avatar = avatarField.value;
         if(!avatar.isEmpty()) {
            SettingsManager.getInstance().setString("user_avatar", avatar);
         }
      } else {
         SettingsManager.getInstance().setString("user_avatar", (String)null);
      }

   }

   @Override
   public final Element toXml(Document document) {
      Element element = super.toXml(document);
      if(this.hashKey != null && this.hashKey.length() > 0) {
         Element hashKeyElement = document.createElement("hash_key");
         Text hashKeyText = document.createTextNode(this.hashKey);
         hashKeyElement.appendChild(hashKeyText);
         element.appendChild(hashKeyElement);
      }

      return element;
   }

   @Override
   public final void fromXml(Document document) {
      super.fromXml(document);
      // Takes the first hash_key element anywhere in the document. If there is none, hashKey keeps
      // its current value.
      NodeList hashKeyNodes = document.getElementsByTagName("hash_key");
      if(hashKeyNodes.getLength() > 0) {
         String hashKey = hashKeyNodes.item(0).getTextContent();
         this.hashKey = hashKey;
      }

      this.properties.fromXml(document);
   }
}
