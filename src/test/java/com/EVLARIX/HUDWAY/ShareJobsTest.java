package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.View.UISocial.UISocialLoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.CloudService;
import standin.SocialLoginPages;
import unnamed.SettingsManager;
import unnamed.Stage;

/** A track result shared to the social networks through the cloud server. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

	static final int[] BUTTONS = {R.id.track_result_facebook_button, R.id.track_result_twitter_button, R.id.track_result_vk_button};
	static final String[] NETWORKS = {"facebook", "twitter", "vk"};

	/** A logged-in user's recorded result, opened on the track page from the stage's results. */
	static TrackPageFragment openOwnResult(CentralActivity central, String name) {
		TrackJobsTest.loggedIn();
		Stage stage = StageJobsTest.recordedStage(name);
		return TrackJobsTest.openResult(central, name, StageJobsTest.result(stage, 10));
	}

	/** The networks the cloud server holds posts of the page's result to. */
	static List<String> posts(TrackPageFragment page) {
		return CloudService.postsOf(TrackPageFragment.getTrack(page).serverId);
	}

	/** Waits for the network's web login laid over the page and signs in on it as the web view would. */
	static void signInWhenAsked(TrackPageFragment page, int pageType) throws Exception {
		ViewGroup layout = TrackPageFragment.getFullScreenLayout(page);
		UISocialLoginView[] web = new UISocialLoginView[1];
		assertTrue(NETWORKS[pageType], AppDriver.waitUntil(() -> {
			for (int i = 0; i < layout.getChildCount(); i++) {
				if (layout.getChildAt(i) instanceof UISocialLoginView) {
					web[0] = (UISocialLoginView) layout.getChildAt(i);
				}
			}
			return web[0] != null;
		}, 10000));
		LoginJobsTest.signInOnWebPage(web[0], pageType, "sharer" + pageType);
	}

	@Test
	public void resultIsPublishedThenPostedToEachNetwork() throws Exception {
		CentralActivity central = StageJobsTest.central();
		String name = "Share " + System.nanoTime();
		TrackPageFragment page = openOwnResult(central, name);
		shareToEachNetwork(page);
		assertTrue(TrackPageFragment.getTrack(page).serverId > 0);

		// Shown again, the page keeps each network checked and its button off.
		TrackPageFragment again = TrackJobsTest.openResult(central, name, TrackPageFragment.getTrack(page));
		for (int button : BUTTONS) {
			assertFalse(again.getView().findViewById(button).isEnabled());
		}
	}

	/** Ticks every network's button and presses OK, signing in on each web login the chain lays over the page. */
	static void shareToEachNetwork(TrackPageFragment page) throws Exception {
		ShadowToast.reset();
		for (int button : BUTTONS) {
			page.getView().findViewById(button).performClick();
		}
		page.getView().findViewById(R.id.track_result_ok_button).performClick();
		for (int pageType = 0; pageType < 3; pageType++) {
			signInWhenAsked(page, pageType);
		}
		assertTrue(AppDriver.waitUntil(() -> posts(page).size() == 3, 15000));
		assertEquals(Arrays.asList(NETWORKS), posts(page));
		// The chain ends on the main thread with the success toast.
		String done = page.getString(R.string.TrackController_lock_alert_publish_success);
		assertTrue(AppDriver.waitUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()), 15000));
	}

	@Test
	public void revokedTokensSignInAgainAndRetry() throws Exception {
		CentralActivity central = StageJobsTest.central();
		shareToEachNetwork(openOwnResult(central, "Revoke " + System.nanoTime()));
		String[] keys = {"SettingsFacebookToken", "SettingsTwetterToken", "SettingsVKToken"};
		String[] tokens = new String[3];
		for (int i = 0; i < 3; i++) {
			tokens[i] = SettingsManager.getInstance().getString(keys[i]);
			SocialLoginPages.revoke(NETWORKS[i], tokens[i]);
		}

		// The server answers 3330, 3320 and 3310: the app signs out of each network, asks again and posts.
		shareToEachNetwork(openOwnResult(central, "Again " + System.nanoTime()));
		assertTrue(LoginJobsTest.latestDialogMessage(), LoginJobsTest.latestDialogMessage().contains("token"));
		for (int i = 0; i < 3; i++) {
			assertNotEquals(tokens[i], SettingsManager.getInstance().getString(keys[i]));
		}
	}
}
