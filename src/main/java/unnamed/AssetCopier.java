package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file out of the app's assets.
 */
public final class AssetCopier {

	/**
	 * Copies assetPath (relative to the assets root) to destPath. Returns false when the asset
	 * cannot be read or the file cannot be written.
	 */
	public static boolean copyAsset(Context context, String assetPath, String destPath) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(assetPath);
			out = new FileOutputStream(destPath);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			out.flush();
			return true;
		}
		catch (Exception e) {
			Log.e("", "can't copy asset " + assetPath + " to " + destPath);
			return false;
		}
		finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			}
			catch (Exception e) {
			}
		}
	}
}
