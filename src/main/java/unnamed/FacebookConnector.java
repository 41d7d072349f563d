package unnamed;

/**
 * The account signed in with Facebook: the id and token saved by the web login page are sent to
 * the app's server, which logs in or registers the user by them.
 */
public final class FacebookConnector extends AuthenticatedUser
{
	/** True while registering (user_add), false while logging in (user_login). */
	private boolean register;

	public FacebookConnector()
	{
		((UserProperty) properties.getProperty(1)).value = "Facebook";
	}

	private void applyCredentials(final AccountCreationCallback paramAccountCreationCallback)
	{
		ServiceError localRequestError = null;
		String str1 = SettingsManager.getInstance().getString("SettingsFacebookID");
		String str2 = SettingsManager.getInstance().getString("SettingsFacebookToken");

		if ((str1 == null) || (str1.isEmpty()) || (str2 == null) || (str2.isEmpty()))
			localRequestError = new ServiceError("Gidme", 430, "not valid datas");
		else
		{
			((UserProperty) properties.getProperty(11)).value = str1;
			((UserProperty) properties.getProperty(10)).value = str2;
			((UserProperty) properties.getProperty(9)).value = FacebookSocial.getAppId();
		}

		paramAccountCreationCallback.onComplete(this, localRequestError);
	}

	@Override
	public final void authenticate(final AccountCreationCallback paramAccountCreationCallback)
	{
		this.register = false;
		applyCredentials(new DataSyncCallback(this, paramAccountCreationCallback));
	}

	@Override
	public final void authenticateAsync(final AccountCreationCallback paramAccountCreationCallback)
	{
		SettingsManager.getInstance().setString("SettingsFacebookID", "");
		SettingsManager.getInstance().setString("SettingsFacebookToken", "");
		super.authenticateAsync(paramAccountCreationCallback);
	}

	@Override
	public final void authenticateInBackground(final AccountCreationCallback accountCreationCallback)
	{
		this.register = true;
		applyCredentials(new DataSyncCallback(this, accountCreationCallback));
	}

	/** Sends the profile with the Facebook credentials: registers or logs in, as the entry chose. */
	final void saveProfile(UserProfile profile, AccountCreationCallback callback)
	{
		if (this.register)
			authenticateAsyncWith(profile, callback);
		else
			authenticateWith(profile, callback);
	}

	@Override
	public final void cancel(){}
}
