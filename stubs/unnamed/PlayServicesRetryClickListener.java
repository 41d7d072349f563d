// Stand-in for Google Play services client code (not served): the button under the unavailable message: opens the services' store page or settings.
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page (missing or old services) or the app settings (disabled services).
 */
public final class PlayServicesRetryClickListener implements View.OnClickListener {

	private final Context context;
	private final int status;

	public PlayServicesRetryClickListener(Context context, int status) {
		this.context = context;
		this.status = status;
	}

	@Override
	public void onClick(View view) {
		Intent intent = status == 3
				? new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.google.android.gms"))
				: new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
