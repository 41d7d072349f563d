package unnamed;

import android.os.StatFs;

/**
 * Free space on the file system that holds a path.
 */
public final class StorageInfo {
	public static long getAvailableBytes(String path) {
		StatFs stat = new StatFs(path);
		return stat.getAvailableBytes();
	}

	/**
	 * True when at least the given number of megabytes is free.
	 */
	public static boolean hasFreeSpace(String path, long megabytes) {
		return getAvailableBytes(path) >= megabytes * 1024L * 1024L;
	}
}
