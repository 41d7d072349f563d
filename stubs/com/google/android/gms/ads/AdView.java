// Stand-in for the Google Mobile Ads banner view (Play services ads are not served): it holds the unit id, size and
// listener it is given, and a load request succeeds locally with an empty banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import unnamed.anc;
import unnamed.and;
import unnamed.anf;

/**
 * An empty banner. Loading posts the listener's loaded call c() on the main looper.
 */
public class AdView extends FrameLayout {

	/**
	 * Holds the banner's size.
	 */
	public static final class SizeHolder {
		private anf size;

		public anf b() {
			return size;
		}
	}

	public final SizeHolder a = new SizeHolder();
	private String adUnitId;
	private anc listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(anf size) {
		a.size = size;
	}

	public void setAdListener(anc listener) {
		this.listener = listener;
	}

	/**
	 * Loads an ad for the request; the listener set at the time the load ends is told.
	 */
	public void a(and request) {
		new Handler(Looper.getMainLooper()).post(new LoadedRunnable(this));
	}

	static final class LoadedRunnable implements Runnable {
		final AdView view;

		LoadedRunnable(AdView view) {
			this.view = view;
		}

		@Override
		public void run() {
			if (view.listener != null) {
				view.listener.c();
			}
		}
	}
}
