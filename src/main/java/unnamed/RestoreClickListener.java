package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

/**
 * Restore button of the restore purchases prompt: opens the store page, which starts the restore.
 */
final class RestoreClickListener implements DialogInterface.OnClickListener {

	final AppEvents navigator;

	RestoreClickListener(AppEvents navigator) {
		this.navigator = navigator;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Bundle bundle = new Bundle();
		bundle.putBoolean("NeedRestoreKey", true);
		this.navigator.open(bundle, StorePageActivty.class);
	}
}
