package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image kept as a raw resource, for badges and turn icons.
 */
public final class BadgeLoader {
	private final Bitmap bitmap;

	private BadgeLoader(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Decodes the raw resource at its own pixel size; an undecodable file gives no bitmap.
	 */
	public static BadgeLoader load(Resources resources, int rawId) {
		InputStream stream = resources.openRawResource(rawId);
		try {
			return new BadgeLoader(BitmapFactory.decodeStream(stream));
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public BitmapDrawable toDrawable(Context context) {
		return new BitmapDrawable(context.getResources(), this.bitmap);
	}
}
