/*
 * Places a banner ad view inside a host layout and animates the host's height open once an ad has
 * loaded, collapsing it to zero height otherwise. attach builds the view, requests an ad and
 * installs an AdBannerListener, whose load callbacks set adLoaded and call refreshVisibility.
 * setSuppressed feeds the same method, so the banner opens only when adLoaded is true and
 * suppressed is false. detach returns at once if attach never ran.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.google.android.gms.ads.AdView;

public final class AdBanner {

	/**
	 * Read by attach when it configures the view, so it must be set before attach is called.
	 */
	public static String adUnitId;
	private boolean suppressed;
	private ViewGroup container;
	private AdView adView;
	private Context context;
	/**
	 * Package-private so AdBannerListener can set it before calling refreshVisibility.
	 */
	boolean adLoaded;

	public AdBanner() {
	}

	public final void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
		refreshVisibility();
	}

	public final void attach(Context ctx, ViewGroup layout) {
		context = ctx;
		container = layout;

		adView = new AdView(context);
		adView.setAdUnitId(adUnitId);
		adView.setAdSize(anf.g);
		container.addView(adView);

		ane builder = new ane();
		and request = builder.a(and.a).a();
		try {
			adView.a(request);
		} catch(Exception e) {
			e.printStackTrace();
		}
		AdBannerListener listener = new AdBannerListener(this);
		adView.setAdListener(listener);
	}

	public final void detach() {
		// Either field being null means attach never ran or detach already ran, so there is
		// nothing to remove.
		if ((adView == null) || (container == null)) {
			return;
		}
		collapse();
		container.removeView(adView);
		adView.setAdListener(null);
		adView = null;
	}

	private void collapse() {
		if (container == null){
			return;
		}
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.height = 0;
		container.requestLayout();
	}

	void refreshVisibility() {
		// A failed load or suppression always wins and leaves the container at zero height.
		if (!adLoaded || suppressed){
			collapse();
			return;
		}
		// A view already 10 pixels or taller counts as shown, so a repeated load callback does not
		// restart the opening animation.
		if (adView == null || container == null || (adView.getHeight() >= 10))
			return;

		int expandedHeight = adView.a.b().a(context);
		Animation containerAnimation = new HeightAnimation(this, container, expandedHeight);
		containerAnimation.setDuration(800L);
		container.startAnimation(containerAnimation);
		HeightAnimation adViewAnimation = new HeightAnimation(this, adView, expandedHeight);
		adView.startAnimation(adViewAnimation);
		container.getLayoutParams().height = 1;
		container.requestLayout();
	}
}
