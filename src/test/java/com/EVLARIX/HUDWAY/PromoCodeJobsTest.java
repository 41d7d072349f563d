package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.CloudService;
import unnamed.SettingsManager;

/** A promo code entered in the store's options goes to the cloud server, and its answer is applied. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeJobsTest {

	/** More, then the promo code item; types the code and taps Activate. Returns the dialog shown afterwards. */
	private static AlertDialog enter(StorePageActivty store, String code) {
		store.showOptionsAction(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
		field(promo.getWindow().getDecorView()).setText(code);
		promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != promo || ShadowToast.shownToastCount() > 0, 10000);
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		return shown == promo ? null : shown;
	}

	private static EditText field(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			EditText found = field(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void promoCodeIsActivatedOnTheCloudAndEmptyOrUnknownCodesAreRefused() throws Exception {
		String code = "PROMO" + System.nanoTime();
		CloudService.addPromoCode(code, 1);
		StorePageActivty store = StoreJobsTest.openStore(1);

		AlertDialog empty = enter(store, "");
		assertEquals("empty code", shadowOf(empty).getMessage().toString());
		AlertDialog unknown = enter(store, "NOT" + code);
		assertNotSame(empty, unknown);
		assertEquals("The promo code is not valid.", shadowOf(unknown).getMessage().toString());
		assertFalse(SettingsManager.getInstance().getBoolean("isPromoActivated"));

		assertEquals(null, enter(store, code));
		assertEquals(store.getString(R.string.StoreController_lock_alert_success_restore_purchases_processing), ShadowToast.getTextOfLatestToast());
		assertTrue(SettingsManager.getInstance().getBoolean("isPromoActivated"));
		assertFalse(store.isFinishing());
	}
}
