package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import unnamed.AccountForm;
import unnamed.UserGetInfoTask;

/** The user page. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

	/** From the start: the routing page's login page, logged in as the account. */
	static CentralActivity loggedIn(AccountForm account) throws Exception {
		CentralActivity central = StageJobsTest.central();
		LoginPageActivity login = (LoginPageActivity) AppDriver.follow();
		LoginJobsTest.typeAndLogIn(login, account.getEmail(), "secret1");
		assertTrue(AppDriver.waitUntil(login::isFinishing, 10000));
		return central;
	}

	/** Writes the content to a file in the app's cache, as a picker would hand it over. */
	static Uri file(String name, byte[] content) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(content);
		}
		return Uri.fromFile(file);
	}

	/** Hands the page a picked file, as the picker it opened returns it. */
	static void pick(UserPageFragment page, String name, byte[] content) throws Exception {
		page.onActivityResult(99999, Activity.RESULT_OK, new Intent().setData(file(name, content)));
	}

	static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Drawn as on a device, where a file that isn't a picture decodes to null. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ownProfileFromTheServerEditedThenLogOut() throws Exception {
		AccountForm account = LoginJobsTest.registeredAccount("Own Driver");
		CentralActivity central = loggedIn(account);
		CoreShellTest.tapMenuRow(central, (ListView) central.findViewById(R.id.menu_user_list_view), 0);
		UserPageFragment page = StageJobsTest.top(central, UserPageFragment.class);
		TextView name = page.getView().findViewById(R.id.userpage_username_edittext);
		assertTrue(AppDriver.waitUntil(() -> name.getText().toString().equals("Own Driver"), 10000));
		assertTrue(AppDriver.texts(page.getView()).contains(account.getEmail()));

		View edit = central.findViewById(R.id.userpage_edit_button);
		edit.performClick();
		assertTrue(page.editing);
		pick(page, "avatar.png", png());
		String avatar = UserPageFragment.getUserData(page).getProperties().getProperty(8).value;
		assertFalse(avatar.isEmpty());
		pick(page, "notes.txt", "not a picture".getBytes());
		assertEquals(avatar, UserPageFragment.getUserData(page).getProperties().getProperty(8).value);
		name.performClick();
		LoginJobsTest.fillDialog("Edited Driver");
		edit.performClick();
		assertTrue(AppDriver.waitUntil(() -> !page.editing && !central.getNavigator().overlayShown, 10000));
		UserGetInfoTask info = new UserGetInfoTask(account.getServerId(), HUDWAYApp.locationHolder.user);
		boolean[] done = new boolean[1];
		info.setListener((process, error) -> done[0] = error == null);
		info.start5();
		assertTrue(AppDriver.waitUntil(() -> done[0], 10000));
		assertEquals("Edited Driver", info.fetchedProfile.getName());
		assertEquals("Edited Driver", HUDWAYApp.locationHolder.user.getName());

		page.getView().findViewById(R.id.userpage_logout_button).performClick();
		assertTrue(AppDriver.waitUntil(() -> HUDWAYApp.locationHolder.user == null, 10000));
		StageJobsTest.top(central, RoutingPageFragment.class);
	}

	@Test
	public void anotherUsersProfileByServerId() throws Exception {
		AccountForm other = LoginJobsTest.registeredAccount("Other Driver");
		CentralActivity central = loggedIn(LoginJobsTest.registeredAccount("Viewer"));
		Bundle args = new Bundle();
		args.putInt("stage_id", other.getServerId());
		HUDWAYApp.appEvents.push(args, UserPageFragment.class);
		UserPageFragment page = StageJobsTest.top(central, UserPageFragment.class);
		TextView name = page.getView().findViewById(R.id.userpage_username_edittext);
		assertTrue(AppDriver.waitUntil(() -> name.getText().toString().equals("Other Driver"), 10000));
		assertFalse(AppDriver.texts(page.getView()).contains(other.getEmail()));
		assertEquals(View.GONE, page.getView().findViewById(R.id.userpage_logout_layout).getVisibility());
		assertEquals("Viewer", HUDWAYApp.locationHolder.user.getName());
	}
}
