// Stand-in for the support library's pager title strip (not on the class path); only PagerTitleStripObserver refers to it.
package android.support.v4.view;

import android.content.Context;
import android.view.View;

import unnamed.PageAdapter;

/**
 * Keeps the pager's current page and scroll offset that its observer reports.
 */
public class PagerTitleStrip extends View {

	/**
	 * The pager the strip belongs to.
	 */
	public static class Pager {
		public PageAdapter a;
		public int b;
	}

	public Pager a = new Pager();
	private int position;
	private float offset;

	public PagerTitleStrip(Context context) {
		super(context);
	}

	public void a(int position, float offset) {
		this.position = position;
		this.offset = offset;
		invalidate();
	}

	public void a(int position, PageAdapter adapter) {
		this.position = position;
		this.a.a = adapter;
		invalidate();
	}

	public void a(PageAdapter oldAdapter, PageAdapter newAdapter) {
		this.a.a = newAdapter;
		invalidate();
	}
}
