// Stand-in for the Google Mobile Ads listener base class (obfuscated name kept): every event is a no-op here.
package unnamed;

/**
 * Ad events: a() closed, a(int) failed with an error code, b() left the app, c() loaded, d() opened.
 */
public abstract class anc {
	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
