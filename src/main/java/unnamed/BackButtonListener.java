/*
 * Forwards clicks on the action-bar back button to the page's backAction, which by default closes
 * the page.
 */
package unnamed;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    final BasePageFragment page;

    BackButtonListener(BasePageFragment page) {
        this.page = page;
    }

	@Override
	public final void onClick(View target) {
		page.backAction(target);
	}
}
