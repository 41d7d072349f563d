/*
 * Renders the subscription section rows, choosing content by each SettingsItem's iconResId: 3 is
 * the restore row, 1 a disabled status row showing a pro or basic label, and 2 the upgrade row.
 * For pro users the upgrade row shows an enabled title or the expiry of the latest subscription
 * that has a receipt. Views are recycled through SubscriptionRowHolder, whose four views are found
 * once at inflation.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;

import java.util.List;

public final class SubscriptionRowAdapter extends ArrayAdapter {
	/**
	 * Layout inflated for each new row; the constructor always sets it to settings_row_subs.
	 */
	private int rowLayout;

	public SubscriptionRowAdapter(Context context, int layoutId) {
		super(context, R.layout.settings_row_subs);
		this.rowLayout = R.layout.settings_row_subs;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		SubscriptionRowHolder holder;
		if(view == null) {
			view = LayoutInflater.from(this.getContext()).inflate(this.rowLayout, null);
			holder = new SubscriptionRowHolder();
			holder.titleView = (TextView)view.findViewById(R.id.settings_row_title);
			holder.proLabel = (TextView)view.findViewById(R.id.pro_label);
			holder.basicLabel = (TextView)view.findViewById(R.id.basic_label);
			holder.arrowView = (ImageView)view.findViewById(R.id.row_arrow);
			view.setTag(holder);
		}
		else {
			holder = (SubscriptionRowHolder)view.getTag();
		}

		if(((SettingsItem)this.getItem(index)).iconResId == 3) {
			holder.titleView.setText(this.getContext().getString(R.string.Purchase_subscription_restore_title));
		}
		else if(((SettingsItem)this.getItem(index)).iconResId == 1) {
			holder.titleView.setText(this.getContext().getString(R.string.Purchase_subscription_status_title));
			// 8 and 0 are View.GONE and View.VISIBLE: the arrow is hidden and exactly one of the
			// pro or basic labels is shown.
			holder.arrowView.setVisibility(8);
			if(PurchaseManager2.getInstance().isPro()) {
				holder.basicLabel.setVisibility(8);
				holder.proLabel.setVisibility(0);
			}
			else {
				holder.basicLabel.setVisibility(0);
				holder.proLabel.setVisibility(8);
			}

			// The status row only shows information, so it is disabled and its click listener is
			// cleared.
			view.setEnabled(false);
			view.setOnClickListener(null);
		}
		else if(((SettingsItem)this.getItem(index)).iconResId == 2) {
			if(PurchaseManager2.getInstance().isPro()) {
				TextView titleView = holder.titleView;
				PurchaseManager2 purchaseManager = PurchaseManager2.getInstance();
				// Candidate products come from the billing object's listeners list, each cast to
				// PurchasableProduct.
				ProductManager inventory = purchaseManager.billing;
				// newest subscription that has a receipt
				SubscriptionProduct latestSubscription = null;
				// Only SubscriptionProducts with a receipt are considered. The latest date wins,
				// starting from time 0, so an item dated at or before the epoch is never chosen.
				for(PurchasableProduct inventoryItem : (List<PurchasableProduct>)inventory.listeners) {
					if(inventoryItem instanceof SubscriptionProduct) {
						SubscriptionProduct subscription = (SubscriptionProduct)inventoryItem;
						if(subscription.getPurchaseRecord() != null) {
							long latestTime = latestSubscription == null ? 0L : latestSubscription.expiryDate.getTime();
							if(subscription.expiryDate.getTime() > latestTime) {
								latestSubscription = subscription;
							}
						}
					}
				}

				// Title order: status 2 on sku_pro_mode_enabled gives the enabled title; else a
				// found subscription's expiry, formatted with style 2, fills the description
				// string; else the title is empty. Example: expiries at times 100 and 200 show the
				// one at 200.
				titleView.setText(purchaseManager.billing.getProduct("sku_pro_mode_enabled").getStatus() == 2
						? purchaseManager.context.getResources().getString(R.string.Purchase_subscription_enabled_title)
						: latestSubscription != null
						? String.format(purchaseManager.context.getString(R.string.Purchase_subscription_description_format,
						DateTimeText.formatLocalDateTime(purchaseManager.context, latestSubscription.expiryDate, 2))) : "");
			}
			else {
				// Users who are not pro see the upgrade title instead.
				holder.titleView.setText(this.getContext().getString(R.string.Purchase_subscription_upgrade_title));
			}
		}

		return view;
	}

	@Override
	public final void clear() {
		super.clear();
	}
}
