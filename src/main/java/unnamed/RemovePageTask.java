/*
 * Removes a page fragment from the content area with close animations. The constructor prepares
 * the remove transaction. execute pops one back stack entry, drops the page from the activity's
 * fragment list and commits. It logs any failure rather than throwing it. AddPageTask adds one
 * back stack entry per page.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.R;

public final class RemovePageTask implements PageTask  {
    final CentralActivity activity;
    private BasePageFragment page;
    private FragmentTransaction transaction;

    public RemovePageTask(CentralActivity activity, BasePageFragment page) {
        this.activity = activity;
        this.page = page;
        try {
            transaction = activity.getFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.setCustomAnimations(R.animator.open_nav_page_animation,
                                                                  R.animator.close_nav_page_animation,
                                                                  R.animator.open_nav_page_animation,
                                                                  R.animator.close_nav_page_animation);
            transaction.remove(this.page);
        } catch (Exception e) {
            Log.d("", "Error in RemovePageTask()");
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

	@Override
	public final void execute() {
		try {
			activity.getFragmentManager().popBackStack();
			CentralActivity.getFragments(activity).remove(page);
			// A FragmentTransaction can be committed only once, so execute should run once per
			// task; a second commit is caught and logged.
			transaction.commit();
		} catch (Exception localException) {
			Log.d("", "Error in execute()");
			localException.printStackTrace();
		}
	}
}
