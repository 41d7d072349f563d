// Small working replacement for the SlidingMenu library (not served by a package registry): only the members the app
// calls. The menus lie behind the content; showing one moves the content aside, and the listeners are told.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view with a menu (left, or right in RIGHT mode), a secondary right menu (LEFT_RIGHT mode) and the
 * content above them. A menu shows at once, without animation. With the touch mode above set to
 * margin or fullscreen, a sideways drag on the content opens a menu; a touch on the content while a
 * menu shows closes it.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	/**
	 * Told when a menu opens.
	 */
	public interface OnOpenListener {
		void onOpen();
	}

	/**
	 * Told when the open menu closes.
	 */
	public interface OnClosedListener {
		void onClosed();
	}

	private static final int SHOWING_CONTENT = 0;
	private static final int SHOWING_MENU = 1;
	private static final int SHOWING_SECONDARY_MENU = 2;

	/** Touches that start this close to the edge open a menu in margin touch mode (dp). */
	private static final int MARGIN_DP = 48;

	private final FrameLayout menuFrame;
	private final FrameLayout secondaryMenuFrame;
	private final ContentFrame contentFrame;

	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset;
	private int shadowWidth;
	private float fadeDegree;
	private int showing = SHOWING_CONTENT;
	private OnOpenListener openListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
		menuFrame = new FrameLayout(context);
		secondaryMenuFrame = new FrameLayout(context);
		contentFrame = new ContentFrame(context, this);
		menuFrame.setVisibility(View.INVISIBLE);
		secondaryMenuFrame.setVisibility(View.INVISIBLE);
		addView(menuFrame);
		addView(secondaryMenuFrame);
		addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		updateMenuLayout();
	}

	/**
	 * Puts the view above the menus, in place of earlier content.
	 */
	public void setContent(View view, ViewGroup.LayoutParams params) {
		contentFrame.removeAllViews();
		contentFrame.addView(view, params);
	}

	public void setMenu(int layoutId) {
		menuFrame.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, menuFrame, true);
	}

	public void setSecondaryMenu(int layoutId) {
		secondaryMenuFrame.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, secondaryMenuFrame, true);
	}

	public void setMode(int mode) {
		if (mode != LEFT && mode != RIGHT && mode != LEFT_RIGHT) {
			throw new IllegalStateException("SlidingMenu mode must be LEFT, RIGHT, or LEFT_RIGHT");
		}
		if (this.mode != mode && showing != SHOWING_CONTENT) {
			showContent();
		}
		this.mode = mode;
		updateMenuLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		if (touchMode != TOUCHMODE_MARGIN && touchMode != TOUCHMODE_FULLSCREEN && touchMode != TOUCHMODE_NONE) {
			throw new IllegalStateException("TouchMode must be set to either TOUCHMODE_FULLSCREEN, TOUCHMODE_MARGIN or TOUCHMODE_NONE.");
		}
		this.touchModeAbove = touchMode;
	}

	/**
	 * The width of the content left in sight while a menu shows.
	 */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getContext().getResources().getDimensionPixelSize(resId);
		updateMenuLayout();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getContext().getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float fadeDegree) {
		if (fadeDegree > 1.0f || fadeDegree < 0.0f) {
			throw new IllegalStateException("The BehindFadeDegree must be between 0.0f and 1.0f");
		}
		this.fadeDegree = fadeDegree;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		this.openListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		this.closedListener = listener;
	}

	public boolean isMenuShowing() {
		return showing != SHOWING_CONTENT;
	}

	public boolean isSecondaryMenuShowing() {
		return showing == SHOWING_SECONDARY_MENU;
	}

	/**
	 * Closes the open menu, or opens the menu when none is open.
	 */
	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		show(SHOWING_MENU);
	}

	/**
	 * Opens the right menu; only LEFT_RIGHT mode has one. The flag (animate) has no effect here.
	 */
	public void showSecondaryMenu(boolean animate) {
		if (mode == LEFT_RIGHT) {
			show(SHOWING_SECONDARY_MENU);
		}
	}

	public void showContent() {
		if (showing == SHOWING_CONTENT) {
			return;
		}
		showing = SHOWING_CONTENT;
		menuFrame.setVisibility(View.INVISIBLE);
		secondaryMenuFrame.setVisibility(View.INVISIBLE);
		contentFrame.setTranslationX(0);
		if (closedListener != null) {
			closedListener.onClosed();
		}
	}

	private void show(int which) {
		if (showing == which) {
			return;
		}
		showing = which;
		boolean rightSide = which == SHOWING_SECONDARY_MENU || mode == RIGHT;
		menuFrame.setVisibility(which == SHOWING_MENU ? View.VISIBLE : View.INVISIBLE);
		secondaryMenuFrame.setVisibility(which == SHOWING_SECONDARY_MENU ? View.VISIBLE : View.INVISIBLE);
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		int shift = Math.max(0, width - behindOffset);
		contentFrame.setTranslationX(rightSide ? -shift : shift);
		if (openListener != null) {
			openListener.onOpen();
		}
	}

	/**
	 * The menu takes the width less the behind offset, on its side.
	 */
	private void updateMenuLayout() {
		LayoutParams menuParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT);
		if (mode == RIGHT) {
			menuParams.leftMargin = behindOffset;
		} else {
			menuParams.rightMargin = behindOffset;
		}
		menuFrame.setLayoutParams(menuParams);
		LayoutParams secondaryParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
		secondaryParams.leftMargin = behindOffset;
		secondaryMenuFrame.setLayoutParams(secondaryParams);
	}

	/**
	 * Decides what a touch on the content does: true when the menu takes it over.
	 */
	boolean onContentTouch(MotionEvent event, float downX, float downY) {
		if (isMenuShowing()) {
			if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				showContent();
			}
			return true;
		}
		if (touchModeAbove == TOUCHMODE_NONE || event.getActionMasked() != MotionEvent.ACTION_MOVE) {
			return false;
		}
		float dx = event.getX() - downX;
		float dy = event.getY() - downY;
		if (Math.abs(dx) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(dx) <= Math.abs(dy)) {
			return false;
		}
		int margin = (int) (MARGIN_DP * getResources().getDisplayMetrics().density);
		boolean opensLeft = dx > 0;
		if (touchModeAbove == TOUCHMODE_MARGIN) {
			boolean nearEdge = opensLeft ? downX <= margin : downX >= contentFrame.getWidth() - margin;
			if (!nearEdge) {
				return false;
			}
		}
		if (opensLeft && mode != RIGHT) {
			showMenu();
			return true;
		}
		if (!opensLeft && mode == RIGHT) {
			showMenu();
			return true;
		}
		if (!opensLeft && mode == LEFT_RIGHT) {
			showSecondaryMenu(true);
			return true;
		}
		return false;
	}

	/**
	 * Holds the content and passes its touches to the menu first.
	 */
	static final class ContentFrame extends FrameLayout {
		final SlidingMenu menu;
		private float downX;
		private float downY;

		ContentFrame(Context context, SlidingMenu menu) {
			super(context);
			this.menu = menu;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
				downY = event.getY();
			}
			return menu.onContentTouch(event, downX, downY);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (menu.isMenuShowing()) {
				menu.onContentTouch(event, downX, downY);
				return true;
			}
			return super.onTouchEvent(event);
		}
	}
}
