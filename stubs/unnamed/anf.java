// Stand-in for the Google Mobile Ads banner size (obfuscated name kept).
package unnamed;

import android.content.Context;

/**
 * A banner size in dp.
 */
public final class anf {
	/**
	 * The standard 320x50 banner.
	 */
	public static final anf g = new anf(320, 50);

	public final int width;
	public final int height;

	public anf(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * The height in pixels on the context's screen.
	 */
	public int a(Context context) {
		return (int) (height * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
