package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * A small cache of files in a directory: each key holds a fixed number of values, stored as the
 * files "key.0", "key.1" ... An edit writes to temporary files that replace the values only when
 * the edit completes successfully. The oldest entries are dropped when the cache grows past its
 * size.
 */
final class DiskCache {

	/** A key of the cache. */
	static final class Entry {
		final String key;

		Entry(String key) {
			this.key = key;
		}
	}

	private final File directory;

	private final int valueCount;

	private final long maxSize;

	private final Map<String, DiskCacheEditor> editors = new HashMap<String, DiskCacheEditor>();

	private DiskCache(File directory, int valueCount, long maxSize) {
		this.directory = directory;
		this.valueCount = valueCount;
		this.maxSize = maxSize;
	}

	static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
		if (maxSize <= 0 || valueCount <= 0) {
			throw new IllegalArgumentException("maxSize and valueCount must be positive");
		}
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("cannot create cache directory " + directory);
		}
		return new DiskCache(directory, valueCount, maxSize);
	}

	File valueFile(String key, int index) {
		return new File(directory, key + "." + index);
	}

	File tempFile(String key, int index) {
		return new File(directory, key + "." + index + ".tmp");
	}

	/**
	 * An editor for the key, or null while another edit of it is open. The sequence number is not
	 * checked.
	 */
	synchronized DiskCacheEditor edit(String key, long expectedSequence) throws IOException {
		if (editors.containsKey(key)) {
			return null;
		}
		DiskCacheEditor editor = new DiskCacheEditor(this, new Entry(key));
		editors.put(key, editor);
		return editor;
	}

	/**
	 * Ends an edit: on success the written values replace the stored ones, otherwise they are
	 * dropped.
	 */
	static void completeEdit(DiskCache cache, DiskCacheEditor editor, boolean success) throws IOException {
		synchronized (cache) {
			String key = editor.entry.key;
			for (int i = 0; i < cache.valueCount; i++) {
				File temp = cache.tempFile(key, i);
				if (success && temp.exists()) {
					File value = cache.valueFile(key, i);
					if (value.exists() && !value.delete()) {
						throw new IOException("cannot replace " + value);
					}
					if (!temp.renameTo(value)) {
						throw new IOException("cannot commit " + value);
					}
				} else {
					temp.delete();
				}
			}
			cache.editors.remove(key);
			cache.trimToSize();
		}
	}

	/** The stored values of the key, or null when it has none. */
	synchronized DiskCacheSnapshot get(String key) throws IOException {
		InputStream[] streams = new InputStream[valueCount];
		for (int i = 0; i < valueCount; i++) {
			File value = valueFile(key, i);
			if (!value.exists()) {
				for (int j = 0; j < i; j++) {
					streams[j].close();
				}
				return null;
			}
			streams[i] = new FileInputStream(value);
		}
		return new DiskCacheSnapshot(key, streams);
	}

	synchronized boolean remove(String key) throws IOException {
		boolean removed = false;
		for (int i = 0; i < valueCount; i++) {
			File value = valueFile(key, i);
			if (value.exists()) {
				if (!value.delete()) {
					throw new IOException("cannot delete " + value);
				}
				removed = true;
			}
		}
		return removed;
	}

	/** Values are written straight to their files, so there is nothing held back to write. */
	synchronized void flush() throws IOException {
		trimToSize();
	}

	private void trimToSize() {
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		long size = 0;
		for (File file : files) {
			size += file.length();
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (int i = 0; i < files.length && size > maxSize; i++) {
			if (!files[i].getName().endsWith(".tmp")) {
				size -= files[i].length();
				files[i].delete();
			}
		}
	}
}
