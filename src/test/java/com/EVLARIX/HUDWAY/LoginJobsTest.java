package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.CompleteRegistrationPageActivity;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateAccountPageActivity;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateEmailAccountPageActivity;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.View.UISocial.UISocialLoginView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import unnamed.AccountForm;
import unnamed.AuthenticatedUser;
import unnamed.FacebookSocial;
import unnamed.FreeUserState;
import unnamed.HttpRequestRunnable;
import unnamed.LooperThread;
import unnamed.SocialWebViewClient;
import unnamed.TwitterSocial;

/** Log in, skip, recovery, register by e-mail or social sign-in, complete the profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/** From the start to the login page that the routing page opens for a new user. */
	static LoginPageActivity openLoginPage() throws Exception {
		AppDriver.server();
		AppDriver.launch();
		Activity rules = AppDriver.follow();
		rules.findViewById(R.id.sign_in_activity_skip_button).performClick();
		AppDriver.follow();
		return (LoginPageActivity) AppDriver.follow();
	}

	/** Registers an e-mail account on the cloud server through the app's account class. */
	static String registeredEmail() throws Exception {
		return registeredAccount("").getEmail();
	}

	/** Registers an e-mail account with the given name; the returned account carries its server id. */
	static AccountForm registeredAccount(String name) throws Exception {
		AppDriver.server();
		String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
		AccountForm form = new AccountForm();
		form.setEmail(email);
		form.setPassword("secret1");
		form.setName(name);
		form.getProperties().getProperty(7).value = "secret1";
		boolean[] done = new boolean[1];
		form.authenticateInBackground((user, error) -> done[0] = error == null);
		assertTrue(AppDriver.waitUntil(() -> done[0], 10000));
		return form;
	}

	/** Logs in on the login page as the user types it. */
	static void typeAndLogIn(LoginPageActivity login, String email, String password) {
		EditText passwordEdit = login.findViewById(R.id.sign_in_activity_password);
		((EditText) login.findViewById(R.id.sign_in_activity_login)).setText(email);
		passwordEdit.setText(password);
		shadowOf(login).setCurrentFocus(passwordEdit);
		login.loginInHudwayAction(null);
	}

	/** Plays the web view: fetches the stand-in sign-in page and hands its redirect to the app's client. */
	static void signInOnWebPage(UISocialLoginView view, int pageType, String name) throws Exception {
		URL page = new URL(UISocialLoginView.getLoginUrl(pageType) + "?name=" + name);
		HttpURLConnection c = (HttpURLConnection) page.openConnection();
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		String redirect = c.getHeaderField("Location");
		c.disconnect();
		// A denied sign-in comes back without the credentials, and the page stays up.
		view.client.onPageFinished((WebView) view.getChildAt(0), redirect.substring(0, redirect.indexOf('?')) + "?error=access_denied");
		view.client.onPageFinished((WebView) view.getChildAt(0), redirect);
	}

	/** Starts the app's process again on the same files: the Application's onCreate reloads the settings. */
	static void restart() {
		boolean[] written = new boolean[1];
		LooperThread.getInstance().getHandler().post(() -> written[0] = true);
		assertTrue(AppDriver.waitUntil(() -> written[0], 10000));
		HUDWAYApp.locationHolder = null;
		((HUDWAYApp) RuntimeEnvironment.getApplication()).onCreate();
	}

	static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	@Test
	public void logInByEmailAndStayLoggedInAfterRestart() throws Exception {
		String email = registeredEmail();
		LoginPageActivity login = openLoginPage();
		typeAndLogIn(login, email, "secret1");
		assertTrue(AppDriver.waitUntil(login::isFinishing, 10000));
		AuthenticatedUser user = HUDWAYApp.locationHolder.user;
		assertEquals(email, user.getEmail());
		assertNotNull(user.getHashKey());

		restart();
		assertEquals(email, HUDWAYApp.locationHolder.user.getEmail());
		assertEquals(user.getHashKey(), HUDWAYApp.locationHolder.user.getHashKey());
		assertEquals(user.getServerId(), HUDWAYApp.locationHolder.user.getServerId());
	}

	@Test
	public void wrongPasswordShowsTheServersError() throws Exception {
		String email = registeredEmail();
		LoginPageActivity login = openLoginPage();
		typeAndLogIn(login, email, "wrong");
		assertTrue(AppDriver.waitUntil(() -> latestDialogMessage() != null, 10000));
		assertTrue(latestDialogMessage(), latestDialogMessage().toLowerCase().contains("password"));
		assertNull(HUDWAYApp.locationHolder.user);
		assertFalse(login.isFinishing());
	}

	@Test
	public void skipEntersFreeUseAndRecoveryOpensTheBrowser() throws Exception {
		LoginPageActivity login = openLoginPage();
		login.recoveryPasswordAction(null);
		Intent browser = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(login.getString(R.string.LoginController_hudway_recovery_password_url), browser.getDataString());

		login.onBackPressed();
		assertTrue(AppDriver.waitUntil(login::isFinishing, 10000));
		assertTrue(HUDWAYApp.locationHolder.user instanceof FreeUserState);
		restart();
		assertTrue(HUDWAYApp.locationHolder.user instanceof FreeUserState);
	}

	/** Fills one of the e-mail page's dialogs and presses OK. */
	static void fillDialog(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.waitUntil(() -> false, 50);
	}

	private static CreateEmailAccountPageActivity openEmailRegistration() throws Exception {
		LoginPageActivity login = openLoginPage();
		login.registrationAction(null);
		CreateAccountPageActivity create = (CreateAccountPageActivity) AppDriver.follow();
		create.registerMailAction(null);
		return (CreateEmailAccountPageActivity) AppDriver.follow();
	}

	/** Drawn as on a device, where a file that isn't a picture decodes to null. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void registerByEmailThenCompleteTheProfile() throws Exception {
		String email = "r" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
		CreateEmailAccountPageActivity page = openEmailRegistration();
		page.enterLoginAction(null);
		fillDialog(email);
		page.enterPasswordAction(null);
		fillDialog("pass12");
		page.confirmPasswordAction(null);
		fillDialog("pass12");
		assertEquals(email, ((TextView) page.findViewById(R.id.login_textview)).getText().toString());
		for (int id : new int[] {R.id.password_textview, R.id.confirm_password_textview}) {
			assertTrue(((TextView) page.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod);
		}
		page.registerMailAction(null);
		CompleteRegistrationPageActivity first = (CompleteRegistrationPageActivity) AppDriver.follow();
		TextView firstName = first.findViewById(R.id.userpage_username_edittext);
		assertTrue(AppDriver.waitUntil(() -> firstName.getText().toString().equals(email.substring(0, email.indexOf('@'))), 10000));
		// Turned, the page is made again from the same profile.
		first.recreate();
		CompleteRegistrationPageActivity complete = (CompleteRegistrationPageActivity) ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(first), "controller")).get();
		TextView name = complete.findViewById(R.id.userpage_username_edittext);
		assertTrue(AppDriver.waitUntil(() -> name.getText().toString().equals(email.substring(0, email.indexOf('@'))), 10000));

		name.performClick();
		fillDialog("Registered Driver");
		assertEquals("Registered Driver", name.getText().toString());
		complete.addAvatarAction(null);
		Intent picker = shadowOf(complete).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		shadowOf(complete).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(UserJobsTest.file("notes.txt", "not a picture".getBytes())));
		assertEquals(View.VISIBLE, complete.findViewById(R.id.userpage_add_image_button).getVisibility());
		complete.addAvatarAction(null);
		picker = shadowOf(complete).getNextStartedActivityForResult().intent;
		shadowOf(complete).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(UserJobsTest.file("avatar.png", UserJobsTest.png())));
		assertEquals(View.VISIBLE, complete.findViewById(R.id.avatar_image).getVisibility());
		complete.removeAvatarImageAction(null);
		assertEquals(View.VISIBLE, complete.findViewById(R.id.userpage_add_image_button).getVisibility());
		complete.doneAction(null);
		assertTrue(AppDriver.waitUntil(complete::isFinishing, 10000));
		assertEquals(Activity.RESULT_OK, shadowOf(complete).getResultCode());
		assertEquals("Registered Driver", HUDWAYApp.locationHolder.user.getName());
		assertEquals(email, HUDWAYApp.locationHolder.user.getEmail());
		assertNotNull(HUDWAYApp.locationHolder.user.getHashKey());
	}

	/** Points the app at a relay to the stand-in server that fails every user_get_info task. */
	private static HttpServer relayFailingUserInfo() throws IOException {
		String server = AppDriver.server().getBaseUrl();
		HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		relay.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			if (new String(body, StandardCharsets.UTF_8).contains("user_get_info")) {
				exchange.sendResponseHeaders(503, -1);
			} else {
				HttpURLConnection c = (HttpURLConnection) new URL(server + exchange.getRequestURI()).openConnection();
				c.setRequestMethod(exchange.getRequestMethod());
				c.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
				c.setDoOutput(true);
				c.getOutputStream().write(body);
				byte[] reply = c.getInputStream().readAllBytes();
				exchange.sendResponseHeaders(c.getResponseCode(), reply.length);
				exchange.getResponseBody().write(reply);
			}
			exchange.close();
		});
		relay.start();
		HttpRequestRunnable.baseUrlOverride = "http://127.0.0.1:" + relay.getAddress().getPort();
		return relay;
	}

	/** A profile that can't be fetched after a login or a registration is shown as an error, and the page is unlocked. */
	@Test
	public void profileThatCannotBeFetchedIsShown() throws Exception {
		String email = registeredEmail();
		LoginPageActivity login = openLoginPage();
		HttpServer relay = relayFailingUserInfo();
		try {
			typeAndLogIn(login, email, "secret1");
			assertTrue(AppDriver.waitUntil(() -> latestDialogMessage() != null, 10000));
			assertFalse(login.pageState.overlayShown);
			assertFalse(login.isFinishing());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();

			login.registrationAction(null);
			((CreateAccountPageActivity) AppDriver.follow()).registerMailAction(null);
			CreateEmailAccountPageActivity page = (CreateEmailAccountPageActivity) AppDriver.follow();
			page.enterLoginAction(null);
			fillDialog("f" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
			page.enterPasswordAction(null);
			fillDialog("pass12");
			page.confirmPasswordAction(null);
			fillDialog("pass12");
			page.registerMailAction(null);
			CompleteRegistrationPageActivity complete = (CompleteRegistrationPageActivity) AppDriver.follow();
			assertTrue(AppDriver.waitUntil(() -> latestDialogMessage() != null, 10000));
			assertFalse(complete.pageState.overlayShown);
		} finally {
			relay.stop(0);
			AppDriver.server();
		}
	}

	@Test
	public void emptyOrMismatchedFieldsAreRefused() throws Exception {
		CreateEmailAccountPageActivity page = openEmailRegistration();
		page.enterPasswordAction(null);
		fillDialog("pass12");
		page.confirmPasswordAction(null);
		fillDialog("pass12");
		page.registerMailAction(null);
		assertTrue(AppDriver.waitUntil(() -> latestDialogMessage() != null, 10000));
		assertTrue(latestDialogMessage(), latestDialogMessage().contains("e-mail"));

		page.enterLoginAction(null);
		fillDialog("m" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
		page.confirmPasswordAction(null);
		fillDialog("other");
		page.registerMailAction(null);
		assertTrue(AppDriver.waitUntil(() -> latestDialogMessage() != null && latestDialogMessage().contains("match"), 10000));
		assertNull(shadowOf(page).getNextStartedActivity());
		assertNull(HUDWAYApp.locationHolder.user);
	}

	/** Drawn as on a device, where a picture that doesn't decode gives null: the completion page shows the network's picture. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void facebookAndTwitterRegisterAndSignInThroughTheWebPage() throws Exception {
		LoginPageActivity login = openLoginPage();
		for (int pageType = 0; pageType < 2; pageType++) {
			String name = "s" + UUID.randomUUID().toString().substring(0, 8);
			login.registrationAction(null);
			CreateAccountPageActivity create = (CreateAccountPageActivity) AppDriver.follow();
			if (pageType == 0) {
				create.registerFacebookAction(null);
			} else {
				create.registerTwitterAction(null);
			}
			signInOnWebPage(CreateAccountPageActivity.getSocialLoginView(create), pageType, name);
			CompleteRegistrationPageActivity complete = (CompleteRegistrationPageActivity) AppDriver.follow();
			ImageView avatar = complete.findViewById(R.id.avatar_image);
			assertTrue(AppDriver.waitUntil(() -> avatar.getDrawable() != null, 10000));
			complete.doneAction(null);
			assertTrue(AppDriver.waitUntil(complete::isFinishing, 10000));
			int serverId = HUDWAYApp.locationHolder.user.getServerId();
			assertTrue(serverId > 0);

			// Signed out of the network, the login page signs in again through the web page.
			FacebookSocial.logout();
			TwitterSocial.logout();
			HUDWAYApp.locationHolder.setUser(null);
			if (pageType == 0) {
				login.loginInFacebookAction(null);
			} else {
				login.loginInTwitterAction(null);
			}
			UISocialLoginView web = LoginPageActivity.getSocialLoginView(login);
			assertTrue(web.getParent() != null);
			signInOnWebPage(web, pageType, name);
			assertNull(web.getParent());
			assertTrue(AppDriver.waitUntil(() -> HUDWAYApp.locationHolder.user != null, 10000));
			assertEquals(serverId, HUDWAYApp.locationHolder.user.getServerId());
			assertEquals(pageType == 0 ? "Facebook" : "Twitter", HUDWAYApp.locationHolder.user.getId());
		}
	}
}
