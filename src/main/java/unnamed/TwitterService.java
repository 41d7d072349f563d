/*
 * Account type that names itself in property 1 and keeps the stored id, token and secret in
 * properties 12 to 14. Login and background refresh first load these from settings and then hand
 * off to a callback that builds a UserProfile from them; authenticateAsync clears the settings
 * before calling the parent.
 */
package unnamed;

public final class TwitterService extends AuthenticatedUser
{
	public TwitterService()
	{
		((UserProperty) properties.getProperty(1)).value = "Twitter";
	}

	private void applyCredentials(final AccountCreationCallback paramAccountCreationCallback)
	{
		ServiceError localRequestError = null;
		String str1 = SettingsManager.getInstance().getString("SettingsTwitterID");
		String str2 = SettingsManager.getInstance().getString("SettingsTwetterToken");
		String str3 = SettingsManager.getInstance().getString("SettingsTwetterSecret");


		// All three settings must be non-empty; otherwise code 430 is reported and the properties
		// keep their previous values.
		if ((str1 == null) || (str1.isEmpty()) || (str2 == null) || (str2.isEmpty()) || (str3 == null) || (str3.isEmpty()))
			localRequestError = new ServiceError("Gidme", 430, "not valid datas");
		else
		{
			((UserProperty) properties.getProperty(12)).value = str1;
			((UserProperty) properties.getProperty(13)).value = str2;
			((UserProperty) properties.getProperty(14)).value = str3;
		}

		// The callback runs synchronously on the calling thread, whether or not the settings were
		// valid.
		paramAccountCreationCallback.onComplete(this, localRequestError);
	}

	@Override
	public final void authenticate(final AccountCreationCallback paramAccountCreationCallback)
	{
		applyCredentials(new TwitterLoginCallback(this, paramAccountCreationCallback));
	}

	@Override
	public final void authenticateAsync(final AccountCreationCallback paramAccountCreationCallback)
	{
		// The settings are blanked before the parent call, so a later authenticate fails with 430
		// until they are stored again.
		SettingsManager.getInstance().setString("SettingsTwitterID", "");
		SettingsManager.getInstance().setString("SettingsTwetterSecret", "");
		SettingsManager.getInstance().setString("SettingsTwetterToken", "");
		super.authenticateAsync(new TwitterLogoutCallback(this, paramAccountCreationCallback));
	}

	@Override
	public final void authenticateInBackground(final AccountCreationCallback accountCreationCallback)
	{
		applyCredentials(new TwitterRefreshCallback(this, accountCreationCallback));
	}

	@Override
	public final void cancel(){}
}
