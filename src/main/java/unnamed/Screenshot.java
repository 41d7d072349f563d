/*
 * Grid entry for ScreenshotAdapter: kind 1 displays its bitmap, and other kinds show the add text.
 */
package unnamed;

import android.graphics.Bitmap;

public final class Screenshot {
    public int kind;
    public Bitmap bitmap;
}
