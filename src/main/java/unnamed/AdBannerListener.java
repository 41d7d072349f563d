/*
 * Passes ad load results to an AdBanner: a(int) marks the ad as not loaded and c() marks it as
 * loaded, and each then calls refreshVisibility before the superclass call.
 */
package unnamed;

final class AdBannerListener extends anc {
	final AdBanner banner;

	AdBannerListener(AdBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void a() {
		super.a();
	}

	@Override
	public final void a(int errorCode) {
		banner.adLoaded = false;
		banner.refreshVisibility();
		super.a(errorCode);
	}

	@Override
	public final void b() {
		super.b();
	}

	@Override
	public final void c() {
		banner.adLoaded = true;
		banner.refreshVisibility();
		super.c();
	}

	@Override
	public final void d() {
		super.d();
	}
}
