package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AgentService;
import unnamed.PlacedPrefs;

/** The market-research survey on the central screen and the agent's batches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class SurveyJobsTest {

	/** A device in Britain (not the US) with its location providers on, where the app asks for the survey. */
	private static AlertDialog survey() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		StoreJobsTest.central();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static TextView button(AlertDialog dialog, String text) {
		return find(dialog.getWindow().getDecorView(), text);
	}

	private static TextView find(android.view.View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = find(g.getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	public void acceptStartsTheAgentWhoseBatchesTheServerAccepts() throws Exception {
		int before = AgentService.batches("/events").size();
		AlertDialog dialog = survey();
		button(dialog, "OK").performClick();
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(PlacedPrefs.isDialogShown(app));
		assertTrue(PlacedPrefs.isEnabled(app));
		assertFalse(dialog.isShowing());
		boolean sent = AppDriver.waitUntil(() -> AgentService.batches("/events").size() > before, 15000);
		assertTrue(sent);
		String events = AgentService.batches("/events").get(AgentService.batches("/events").size() - 1).body;
		assertTrue(events, events.contains("\"eventType\":\"START_SESSION\""));
	}

	@Test
	public void declineAndCancelStoreTheRefusal() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		AlertDialog dialog = survey();
		button(dialog, "Cancel").performClick();
		assertTrue(PlacedPrefs.isDialogShown(app));
		assertFalse(PlacedPrefs.isEnabled(app));
		assertFalse(dialog.isShowing());

		PlacedPrefs.setDialogShown(app, false);
		Robolectric.buildActivity(CentralActivity.class).setup();
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotSame(dialog, again);
		PlacedPrefs.setEnabled(app, true);
		again.cancel();
		assertTrue(AppDriver.waitUntil(() -> PlacedPrefs.isDialogShown(app), 5000));
		assertFalse(PlacedPrefs.isEnabled(app));
	}
}
