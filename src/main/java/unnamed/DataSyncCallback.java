package unnamed;

final class DataSyncCallback implements AccountCreationCallback
{
    final AccountCreationCallback callback;
    final FacebookConnector requester ;

    DataSyncCallback(FacebookConnector loginState, AccountCreationCallback originalCallback)
    {
        requester = loginState;
        callback = originalCallback;
    }

    public final void onComplete(AuthenticatedUser user, ServiceError error)
    {
        // On error, the original callback is notified and nothing is saved.
        if (error != null)
        {
            requester.notifyCallback(callback, error);
            return;
        }
        // Copies properties 11, 9 and 10 from the requester, sets property 1 to its token, then
        // saves the profile.
        UserProfile profile = new UserProfile();
        ((UserProperty)profile.getProperties().getProperty(11)).value = ((UserProperty)requester.properties.getProperty(11)).getValue();
        ((UserProperty)profile.getProperties().getProperty(9)).value = ((UserProperty)requester.properties.getProperty(9)).getValue();
        ((UserProperty)profile.getProperties().getProperty(10)).value = ((UserProperty)requester.properties.getProperty(10)).getValue();
        ((UserProperty)profile.getProperties().getProperty(1)).value = requester.getId();
        requester.saveProfile(profile, new ResponseCallback(this));
    }
}
