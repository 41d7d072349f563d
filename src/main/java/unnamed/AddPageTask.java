/*
 * Builds a fragment transaction that swaps a new page into the content frame and adds it to the
 * back stack, then commits it on request. The constructor does all the setup, so creation errors
 * surface at once. execute registers the page in the activity's fragment list and commits. It must
 * run once per instance, because a FragmentTransaction can be committed only once.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.R;

public final class AddPageTask implements PageTask {
    final CentralActivity activity;
    private BasePageFragment page;
    private FragmentTransaction transaction;

    public AddPageTask(CentralActivity activity, PageRequest request) {
        this.activity = activity;
        try {
            // newInstance needs a public no-argument constructor, which BasePageFragment declares;
            // any failure here is rethrown as a RuntimeException.
            page = (BasePageFragment)request.pageClass.newInstance();
            page.setArguments(request.arguments);
            transaction = activity.getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.animator.open_nav_page_animation,
                                                                  R.animator.close_nav_page_animation,
                                                                  R.animator.open_nav_page_animation,
                                                                  R.animator.close_nav_page_animation);
            transaction.replace(R.id.frmContent, page).addToBackStack(null);
        } catch (Exception e) {
            Log.d("", "Error in AddPageTask()");
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

	@Override
	public final void execute() {
        CentralActivity.getFragments(activity).add(page);
		transaction.commit();
	}
}
