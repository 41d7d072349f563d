// Small working replacement for the SlidingMenu library's activity base (not served by a package registry): only the
// members the app calls. The activity's window holds the SlidingMenu, so views in the menus are found like content views.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * An activity whose content lies above a sliding menu. setContentView puts the content into the
 * menu view and the menu view into the window.
 */
public class SlidingFragmentActivity extends Activity {
	private SlidingMenu slidingMenu;
	private boolean menuInWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutId) {
		setContentView(getLayoutInflater().inflate(layoutId, slidingMenu, false));
	}

	@Override
	public void setContentView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		setContentView(view, params);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		slidingMenu.setContent(view, params);
		if (!menuInWindow) {
			super.setContentView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			menuInWindow = true;
		}
	}

	/**
	 * Sets the menu that lies behind the content.
	 */
	public void setBehindContentView(int layoutId) {
		slidingMenu.setMenu(layoutId);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/**
	 * Whether the action bar slides with the content. The app's pages have no action bar, so there
	 * is nothing to move.
	 */
	public void setSlidingActionBarEnabled(boolean enabled) {
	}

	public void toggle() {
		slidingMenu.toggle();
	}
}
