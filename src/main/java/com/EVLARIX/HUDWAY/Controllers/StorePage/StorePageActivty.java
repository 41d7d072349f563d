/*
 * Modal store screen that shows purchasable products as swipeable pages and drives Google Play
 * in-app billing. loadContent enables hardware acceleration and keeps the saved state.
 * refreshContent rebuilds three product pages in a ViewFlipper, attaches or detaches ads by pro
 * status and, once per instance, binds the Play billing service through the shared product
 * manager. Touches on the product layout flip pages, and each finished flip animation updates the
 * page indicator. Purchase, restore and promo-code flows report back through callback objects that
 * reach private state via the public static methods, and updatePurchaseUi redraws the buy area.
 */
package com.EVLARIX.HUDWAY.Controllers.StorePage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.Common.ModalPageActivity;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StoreInitCallback;
import unnamed.StoreErrorDialogListener;
import unnamed.StoreOptionsDialogListener;
import unnamed.StoreDialogDismissListener;
import unnamed.StoreDialogCloseListener;
import unnamed.PromoCodeDialogListener;
import unnamed.StoreCancelListener;
import unnamed.StoreRestoreResultCallback;
import unnamed.PurchaseCallback;
import unnamed.ActivityObserver;
import unnamed.BillingHelper;
import unnamed.BillingServiceConnection;
import unnamed.SetupListener;
import unnamed.FreeUserState;
import unnamed.BillingResult;
import unnamed.GooglePlayBuyProcess;
import unnamed.ProductManager;
import unnamed.SetupFinishedListener;
import unnamed.ProductLoadListener;
import unnamed.PurchaseLoadListener;
import unnamed.PurchaseManager;
import unnamed.PurchasableProduct;
import unnamed.CheckGooglePlayTransactionsTask;
import unnamed.SessionTracker;
import unnamed.PurchaseManager2;

public class StorePageActivty extends ModalPageActivity implements
		View.OnTouchListener, Animation.AnimationListener {

	// touch constants
	private static final int SWIPE_DISTANCE = 50;

	/**
	 * Read by buyProModeAction as the product to buy and by updatePurchaseUi for its title. It is
	 * set from outside through setPurchaseProduct, and updatePurchaseUi dereferences it once
	 * billing reports loaded.
	 */
	private PurchasableProduct purchaseProduct;

	/**
	 * Stored only by loadContent and read back only through getSavedState.
	 */
	private Bundle savedState;

	public static void onPurchaseStateChanged(StorePageActivty target,
			PurchasableProduct product) {
		// Only a status of 2 redraws the purchase area; every other status is ignored.
		switch (product.getStatus()) {
		case 2:
			target.updatePurchaseUi();
			break;
		default:
			break;
		}

	}

	public static void startRestorePurchases(StorePageActivty target) {
		// The processing message is shown before the transaction check starts. The restore
		// callback is bound to this activity so it can report the outcome here.
		target.pageState.showMessageResource(
				R.string.StoreController_lock_alert_restore_purchases_processing);
		ProductManager productManager = PurchaseManager2.getInstance().billing;
		StoreRestoreResultCallback restoreCallback = new StoreRestoreResultCallback(
				target);
		// The check task is built from the product manager's listeners and reports through a
		// ProductLoadListener wrapping the manager and the restore callback.
		CheckGooglePlayTransactionsTask checkTask = new CheckGooglePlayTransactionsTask(
				productManager.listeners);
		checkTask.setListener(new ProductLoadListener(productManager,
				restoreCallback));
		checkTask.start5();
	}

	public static void onPurchaseUpdated(StorePageActivty target) {
		target.updatePurchaseUi();
	}

	public static PurchasableProduct getPurchaseProduct(StorePageActivty target) {
		return target.purchaseProduct;
	}

	public static Bundle getSavedState(StorePageActivty target) {
		return target.savedState;
	}

	public static PurchasableProduct setPurchaseProduct(StorePageActivty target,
			PurchasableProduct argValue) {
		return target.purchaseProduct = argValue;
	}

	public static Dialog clearOptionsDialog(StorePageActivty target,
			Dialog argValue) {
		// Stores null whatever argValue is, so showOptionsAction builds a new dialog next time.
		return target.optionsDialog = null;
	}

	private TextView statusLabel;
	private ProgressBar progressBar;
	private TextView priceLabel;
	private TextView infoLabel;
	private LinearLayout firstBuyButton;

	private ViewFlipper pageFlipper;
	private float touchStartX;
	/**
	 * 0 before any touch, 1 after ACTION_DOWN, and 2 once a drag has triggered a flip attempt.
	 * onTouch only flips while it is 1, so one drag moves at most one page.
	 */
	private int swipeState = 0;
	private ProductPageView proModePage;
	private ProductPageView voiceAssistantPage;
	private ProductPageView adFreePage;
	private ImageView pageSelectorImage;
	private Dialog optionsDialog;
	private LinearLayout buyButtonsView;

	/**
	 * Ensures the billing setup in refreshContent runs at most once per activity instance; a
	 * second setup on a helper already set up would throw.
	 */
	private boolean setupStarted = false;

	@Override
	public final void loadContent(Bundle savedInstanceState) {
		HUDWAYApp.sessionTracker.dispatch();
		// The hardware acceleration flag is requested only on API level 11 and above.
		if (Build.VERSION.SDK_INT >= 11) {
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		this.savedState = savedInstanceState;
	}

	// =====================================================ACTIVITY FLOW
	// METHOD==========================================================

	@Override
	public void onStart() {
		super.onStart();
		// send analytics
		HUDWAYApp.sessionTracker.activityStart(this);
		HUDWAYApp.sessionTracker.dispatch();
	}

	/**
	 * Refresh data
	 */
	@Override
	public final void refreshContent() {

		// enable ads for this screen
		HUDWAYApp.appEvents.ads.setSuppressed(false);

		// hook touch interface
		LinearLayout productsLayout = (LinearLayout) this
				.findViewById(R.id.product_layout);
		// The touch listener is on the product layout, so swipes anywhere on it reach onTouch.
		productsLayout.setOnTouchListener(this);


		// extract fields from UI
		this.statusLabel = (TextView) this.findViewById(R.id.status_label);
		this.priceLabel = (TextView) this
				.findViewById(R.id.first_buy_button_price_label);
		this.infoLabel = (TextView) this.findViewById(R.id.info);

		this.progressBar = (ProgressBar) this
				.findViewById(R.id.first_progress_bar);

		this.buyButtonsView = (LinearLayout) this
				.findViewById(R.id.buy_buttons_view);

		// setup buttons
		this.firstBuyButton = (LinearLayout) this
				.findViewById(R.id.first_buy_button);

		// get pages
		this.pageFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		this.pageFlipper.setDrawingCacheEnabled(true);
		// clear all pages
		this.pageFlipper.removeAllViews();

		// get page selector
		this.pageSelectorImage = (ImageView) this
				.findViewById(R.id.page_selector_image);

		// pro mode product page
		this.proModePage = new ProductPageView(this,
				R.string.Purchase_draw_features_title,
				R.string.Purchase_draw_features_description,
				R.drawable.image_sku_pro_mode_enabled);

		// The flipper was emptied just above, so repeated refreshes do not stack duplicate pages.
		// The indices 0, 1 and 2 used here are the same ones onAnimationEnd maps to selector
		// images.
		this.pageFlipper.addView(this.proModePage, 0);

		// Voice assistant product page
		this.voiceAssistantPage = new ProductPageView(this,
				R.string.Purchase_voice_assistant_title,
				R.string.Purchase_voice_assistant_description,
				R.drawable.image_voice_assistant);

		this.pageFlipper.addView(this.voiceAssistantPage, 1);

		// ad free product page
		this.adFreePage = new ProductPageView(this,
				R.string.Purchase_ad_free_title,
				R.string.Purchase_ad_free_description,
				R.drawable.image_sku_ads_disabled);

		this.pageFlipper.addView(this.adFreePage, 2);

		// Non-pro users get an ad attached to this layout, and pro users have any ad detached.
		LinearLayout adsLayout = (LinearLayout) this
				.findViewById(R.id.ads_layout);

		// display ad unless ads are disabled
		if (!PurchaseManager2.getInstance().isPro()) {
			HUDWAYApp.appEvents.ads.attach(this, adsLayout);
		} else {
			HUDWAYApp.appEvents.ads.detach();
		}

		this.pageState.hide();

		if (!setupStarted) {
			this.setupStarted = true;
			// initialize google play billing
			ProductManager productManager = PurchaseManager2.getInstance().billing;
			StoreInitCallback initCallback = new StoreInitCallback(this);
			// The helper is created against this activity and the manager's key, so the shared
			// manager holds a reference to this activity from here on.
			productManager.activity = this;
			productManager.billingHelper = new BillingHelper(
					productManager.activity, productManager.key);
			BillingHelper helper = productManager.billingHelper;
			helper.checkState();
			helper.debugEnabled = true;
			Log.i("GooglePlayHelper", "Starting setup.");
			BillingHelper setupHelper = productManager.billingHelper;
			SetupListener setupListener = new SetupFinishedListener(
					productManager, initCallback);
			setupHelper.checkState();
			// Throws rather than binding a second time if setup has already completed.
			if (setupHelper.setupDone) {
				throw new IllegalStateException("IAB helper is already set up.");
			}
			setupHelper.logDebug("Starting in-app billing setup.");
			setupHelper.serviceConnection = new BillingServiceConnection(
					setupHelper, setupListener);
			// Setting the package restricts the bind intent to the Play Store's billing service.
			Intent intent = new Intent(
					"com.android.vending.billing.InAppBillingService.BIND");
			intent.setPackage("com.android.vending");
			try {
				// If no service resolves the intent, or resolving or binding throws, the setup
				// listener is called directly with code 3 and an unavailability message instead of
				// waiting for a service connection.
				if (!setupHelper.context.getPackageManager()
						.queryIntentServices(intent, 0).isEmpty()) {
					setupHelper.context.bindService(intent,
							setupHelper.serviceConnection, 1);
				} else {
					setupListener.onSetupFinished(new BillingResult(3,
							"Billing service unavailable on device."));
				}
			} catch (Exception e) {
				e.printStackTrace();
				setupListener.onSetupFinished(new BillingResult(3,
						"Billing service unavailable on device."));
			}
		}
	}

	/**
	 * Close view
	 */
	@Override
	public final void saveState() {
		// Ads are suppressed and detached when the screen closes; refreshContent clears the
		// suppression when the store is shown again.
		HUDWAYApp.appEvents.ads.setSuppressed(true);
		HUDWAYApp.appEvents.ads.detach();
	}

	@Override
	public final void releaseResources() {

	}

	@Override
	public void onStop() {
		super.onStop();
		// send analytics
		SessionTracker tracker = HUDWAYApp.sessionTracker;
		// Reports the stop to ActivityObserver, pairing with activityStart in onStart.
		ActivityObserver.activityStop(this);
	}

	@Override
	public void setupActionBar(View actionBarView) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// pass on the activity result
		if (PurchaseManager2.getInstance().billing != null) {
			PurchaseManager.getInstance().billingHelper.handleActivityResult(
					requestCode, resultCode, data);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Get the action that was done on this touch event
		switch (event.getAction()) {
		// Records where the drag started and arms one flip. Because the method always returns
		// true, ACTION_DOWN counts as consumed, which is what makes Android deliver the following
		// move events to this listener.
		case MotionEvent.ACTION_DOWN: {
			this.touchStartX = event.getX();
			this.swipeState = 1;
			break;
		}

		// A move of more than SWIPE_DISTANCE pixels to the left of the start shows the next page,
		// and more than that to the right shows the previous one. Example: down at x=300, move to
		// 240; 300 - 50 = 250 > 240, so the next page is shown, while a move to 260 does nothing
		// yet. ACTION_UP is not handled, so swipeState stays 2 until the next ACTION_DOWN.
		case MotionEvent.ACTION_MOVE: {
			// check movement
			float currentX = event.getX();

			// swiped left
			if ((this.touchStartX - StorePageActivty.SWIPE_DISTANCE) > currentX
					&& this.swipeState == 1) {
				this.touchStartX = currentX;

				Animation in = AnimationUtils.loadAnimation(this,
						R.anim.go_next_in);
				in.setAnimationListener(this);
				// Both animations carry this listener, so onAnimationEnd runs twice per flip. It
				// recomputes the indicator from the current index each time, so the second call
				// changes nothing.
				this.pageFlipper.setInAnimation(in);
				Animation out = AnimationUtils.loadAnimation(this,
						R.anim.go_next_out);
				out.setAnimationListener(this);
				this.pageFlipper.setOutAnimation(out);

				// On the last page the animations are still set and the drag still ends, but no
				// flip happens. Example: with three pages, index 2 is not below 3 - 1.
				if (this.pageFlipper.indexOfChild(this.pageFlipper
						.getCurrentView()) < this.pageFlipper.getChildCount() - 1) {
					this.pageFlipper.showNext();
				}

				// done with this drag operation
				this.swipeState = 2;
			} else if ((this.touchStartX + StorePageActivty.SWIPE_DISTANCE) < currentX
					&& this.swipeState == 1) {
				this.touchStartX = currentX;

				// change animation
				Animation out = AnimationUtils.loadAnimation(this,
						R.anim.go_prev_out);
				out.setAnimationListener(this);
				this.pageFlipper.setOutAnimation(out);

				Animation in = AnimationUtils.loadAnimation(this,
						R.anim.go_prev_in);
				in.setAnimationListener(this);
				this.pageFlipper.setInAnimation(in);

				// Same bound at the other end: on the first page (index 0) the drag ends without
				// flipping back.
				if (this.pageFlipper.indexOfChild(this.pageFlipper
						.getCurrentView()) > 0) {
					this.pageFlipper.showPrevious();
				}

				// done with this drag operation
				this.swipeState = 2;
			}

			break;
		}
		}

		// if the listener returns true, it means that it consumed the event,
		// and it wouldn't be forwarded to the target view
		return true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Index 0 and 1 pick the first two selector images. Any other index, including 2 for the
		// ad-free page, picks the third.
		if (this.pageFlipper.indexOfChild(this.pageFlipper.getCurrentView()) == 0) {
			this.pageSelectorImage.setImageResource(R.drawable.page_selector_1);
		} else if (this.pageFlipper.indexOfChild(this.pageFlipper
				.getCurrentView()) == 1) {
			this.pageSelectorImage.setImageResource(R.drawable.page_selector_2);
		} else {
			this.pageSelectorImage.setImageResource(R.drawable.page_selector_3);
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	public void closeAction(View view) {
		Log.i("Action", "close action");
		this.finishWithResult();
	}

	public void buyProModeAction(View view) {
		Log.d("Action", "buy PRO mode product action");

		// send analytics
		// purchase start
		SessionTracker tracker = HUDWAYApp.sessionTracker;
		// Both analytics events are logged before the login check, so they are sent even when the
		// user is redirected to log in.
		tracker.analytics.logEvent("pay_purchase");
		tracker.analytics.logEvent("pay_unlimited_pro_mode_purchase");

		// The product is read before the login check. With no user, or a FreeUserState user, the
		// login page opens and nothing is bought.
		PurchasableProduct product = this.getPurchaseProduct(this);

		// buy if exists
		if (HUDWAYApp.locationHolder.user == null
				|| HUDWAYApp.locationHolder.user instanceof FreeUserState) {
			// no user
			HUDWAYApp.appEvents.open(null,
					LoginPageActivity.class);
			return;
		}

		// purchase
		this.pageState.showMessageResource(R.string.StoreController_lock_alert_purchase_processing);
		// The buy process reports through a PurchaseLoadListener that wraps the billing manager
		// and a PurchaseCallback bound to this activity.
		PurchaseManager purchaseManager = PurchaseManager2.getInstance().billing;
		PurchaseCallback purchaseCallback = new PurchaseCallback(this);
		GooglePlayBuyProcess buyProcess = new GooglePlayBuyProcess(product);
		buyProcess.setListener(new PurchaseLoadListener(purchaseManager,
				purchaseCallback));
		buyProcess.start5();

	}

	public void showOptionsAction(View view) {
		// Built once and reused. clearOptionsDialog resets the field so a later call rebuilds it.
		if (this.optionsDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			List<String> options = new ArrayList<String>();
			// Restore comes first and promo code second, and this order is carried in the array
			// the listener receives.
			options.add(this
					.getString(R.string.StoreController_restore_purchases_button));
			options.add(this
					.getString(R.string.StoreController_activate_promo_code_button));

			String[] optionsArray = new String[options.size()];
			options.toArray(optionsArray);
			builder.setItems(optionsArray,
					new StoreOptionsDialogListener(this, optionsArray))
					.setNegativeButton(
							this.getResources().getString(
									R.string.Localizable_cancel_button),
							new StoreErrorDialogListener(this));
			this.optionsDialog = builder.create();
			this.optionsDialog
					.setOnDismissListener(new StoreDialogDismissListener(this));
		}
		this.optionsDialog.show();
	}

	private void updatePurchaseUi() {
		// Pro users see only the purchased status. The buy buttons are hidden but keep their space
		// (INVISIBLE), and the method returns before touching the price or progress bar.
		if (PurchaseManager2.getInstance().isPro()) {
			this.infoLabel.setVisibility(View.GONE);
			this.statusLabel.setVisibility(View.VISIBLE);
			this.buyButtonsView.setVisibility(View.INVISIBLE);
			this.statusLabel.setText(R.string.Purchase_purchased_title);
			return;
		}

		this.statusLabel.setVisibility(View.INVISIBLE);
		this.infoLabel.setVisibility(View.VISIBLE);
		// Once billing has loaded, the progress bar is hidden and the price label shows the
		// localized template, a space, then the product title, and the buy button is enabled.
		// Before that the label is hidden, the button disabled, and the progress bar left as it
		// was.
		if (PurchaseManager2.getInstance().billing.loaded) {
			this.progressBar.setVisibility(View.GONE);
			this.priceLabel.setVisibility(View.VISIBLE);
			String priceTemplate = this
					.getString(R.string.Purchase_buy_pro_mode_button_android);
			String priceString = priceTemplate + " "
					+ this.purchaseProduct.getTitle();
			this.priceLabel.setText(priceString);
			firstBuyButton.setEnabled(true);
		} else {
			this.priceLabel.setVisibility(View.INVISIBLE);
			this.firstBuyButton.setEnabled(false);
		}
		this.buyButtonsView.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens dialog to enter promo code
	 * 
	 */
	public static void showPromoCodeDialog(StorePageActivty ctx) {
		// create view containing edittext programatically
		final EditText codeEditText = new EditText(ctx);
		// The edit text is sized to fill the dialog's custom view area.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		codeEditText.setLayoutParams(params);

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		// setCancelable(false) keeps the back key and outside touches from dismissing the dialog,
		// so it closes through its buttons.
		builder.setCancelable(false)
				.setTitle(
						ctx.getResources()
								.getString(
										R.string.StoreController_enter_promo_code_alert_description))
				.setView(codeEditText)
				.setOnCancelListener(new StoreCancelListener(ctx))
				.setPositiveButton(
						ctx.getString(R.string.StoreController_activate_alert_button),
						new PromoCodeDialogListener(ctx, codeEditText))
				.setNegativeButton(
						ctx.getResources().getString(
								R.string.Localizable_cancel_button),
						new StoreDialogCloseListener(ctx));

		// A new dialog and edit text are built on every call; unlike the options dialog, nothing
		// is cached.
		AlertDialog dialog = builder.create();

		// Asks for the soft keyboard to be shown with the dialog so the code can be typed right
		// away.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();
	}

}
