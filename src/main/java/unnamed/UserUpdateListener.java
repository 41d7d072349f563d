/*
 * Stores a newly created account's user in the SocialHelper and saves it to preferences when
 * creation succeeds.
 */
package unnamed;

public final class UserUpdateListener implements AccountCreationCallback
{
    final SocialHelper helper;
    
    public UserUpdateListener(final SocialHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public final void onComplete(final AuthenticatedUser user, final ServiceError requestError) {
        if (requestError == null) {
            // Assigns the field directly instead of calling setUser, so observers are not
            // notified. On error, nothing changes.
            this.helper.user = user;
            AuthenticatedUser.saveToPreferences(this.helper.user);
        }
    }
}
