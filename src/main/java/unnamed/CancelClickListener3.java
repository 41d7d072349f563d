package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the restore purchases prompt: only closes it.
 */
final class CancelClickListener3 implements DialogInterface.OnClickListener {

	final AppEvents navigator;

	CancelClickListener3(AppEvents navigator) {
		this.navigator = navigator;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
