/*
 * Base for content pages that drives subclass hooks from the fragment lifecycle and loads layouts
 * by naming convention. Arguments reach loadArguments once the activity is created. Each resume
 * shows the page, first the action bar and then onPageShown, unless a one-shot skip flag is set.
 * Each pause runs pauseTasks and then onPageHidden. refreshPage repeats the hide/show cycle on the
 * main thread, and back navigation ends in the host activity's popLastFragment.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;

public abstract class BasePageFragment extends Fragment implements NavigationHost {
	
	public BasePageFragment() { }

	@Override
	public final LockOverlay getNavigator() {
		Activity activity = getActivity();
		// Returns null while detached; otherwise the activity must implement NavigationHost, or
		// the cast throws.
		return (activity != null) ? ((NavigationHost)activity).getNavigator() : null;
	}
	
	public abstract void loadArguments(Bundle bundle);
	public abstract void bindActionBar(View view);
	
	public void pauseTasks() { }
	
	@SuppressWarnings({"static-method"})
	public void onReturnData(int requestCode, Bundle bundle) { }
	
	@SuppressWarnings({"static-method"})
	public void onActivityCanceled() { }

	public abstract void onPageShown();
	
	public abstract void onPageHidden();
	
	public abstract void releaseResources();

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		loadArguments(getArguments());
	}

	@Override
	public void onResume() {
		super.onResume();
		Bundle bundle = getArguments();
		// getArguments is non-null for pages built through AddPageTask, because PageRequest
		// replaces a null bundle with an empty one.
		boolean isNeedSkip = bundle.getBoolean("isNeedSkipLoadVisualization", false);
		if (!isNeedSkip) {
			loadActionBar();
			onPageShown();
		} else bundle.putBoolean("isNeedSkipLoadVisualization", false);
	}

	@Override
	public void onPause() {
		Log.i("", "pause " + getClass().getSimpleName());
		super.onPause();
		pauseTasks();
        getActionBarContainer();
		onPageHidden();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseResources();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout name is the lowercased simple class name plus "_layout", e.g.
		// SettingsPageFragment maps to settingspagefragment_layout, so each subclass needs a
		// matching layout resource.
		String layoutName = (getClass().getSimpleName() + "_layout").toLowerCase();
		return inflater.inflate(getActivity().getResources().getIdentifier(layoutName, "layout", getActivity().getPackageName()), null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with a "return_data" bundle reaches onReturnData; any other result code
		// counts as a cancellation.
		if (resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getBundleExtra("return_data");
			if (bundle != null) {
				onReturnData(requestCode, bundle);
			}
		} else onActivityCanceled();
	}

	private void loadActionBar() {
		String layoutName = (getClass().getSimpleName() + "_actionbar").toLowerCase();
		// getIdentifier returns 0 when no "<name>_actionbar" layout exists, and such pages leave
		// the shared bar as it is.
		int actionBarId = getActivity().getResources().getIdentifier(layoutName, "layout", getActivity().getPackageName());
		if (actionBarId != 0) {
			ViewGroup barLayout = getActionBarContainer();
			View childView = getActivity().getLayoutInflater().inflate(actionBarId, null);
			childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// Without a container the bar view is still inflated and passed to bindActionBar, but
			// it is not attached.
			if (barLayout != null) {
				barLayout.removeAllViews();
				barLayout.addView(childView);
				Button backButton = (Button)childView.findViewById(R.id.back_button);
				if (backButton != null) backButton.setOnClickListener(new BackButtonListener(this));
			}
			bindActionBar(childView);
		}
	}
	
	private static ViewGroup getActionBarContainer() {
		return (HUDWAYApp.appEvents.activity != null) ?
			HUDWAYApp.appEvents.activity.barLayout : null;
	}

	public final void refreshPage() {
		// Off the main thread the refresh is posted to the main looper; the runnable calls back
		// here and takes the direct branch.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			pauseTasks();
			onPageHidden();
			loadActionBar();
			onPageShown();
		} else new Handler(Looper.getMainLooper()).post(new RefreshPageRunnable(this));
	}

	public final void closePage() {
		((PageHost)getActivity()).popLastFragment();
	}

	public void backAction(View v) {
		Log.i("Action", "close page action");
		closePage();
	}
}
