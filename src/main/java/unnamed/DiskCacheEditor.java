package unnamed;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the values of one cache entry. A failed write does not throw; it sets hasErrors, and the
 * owner then completes the edit as failed.
 */
final class DiskCacheEditor {

	final DiskCache cache;

	final DiskCache.Entry entry;

	boolean hasErrors;

	boolean committed;

	DiskCacheEditor(DiskCache cache, DiskCache.Entry entry) {
		this.cache = cache;
		this.entry = entry;
	}

	OutputStream newOutputStream(int index) throws IOException {
		FileOutputStream out;
		try {
			out = new FileOutputStream(cache.tempFile(entry.key, index));
		} catch (FileNotFoundException e) {
			hasErrors = true;
			throw e;
		}
		return new FilterOutputStream(out) {
			@Override
			public void write(int b) {
				try {
					out.write(b);
				} catch (IOException e) {
					hasErrors = true;
				}
			}

			@Override
			public void write(byte[] buffer, int offset, int length) {
				try {
					out.write(buffer, offset, length);
				} catch (IOException e) {
					hasErrors = true;
				}
			}

			@Override
			public void flush() {
				try {
					out.flush();
				} catch (IOException e) {
					hasErrors = true;
				}
			}

			@Override
			public void close() {
				try {
					out.close();
				} catch (IOException e) {
					hasErrors = true;
				}
			}
		};
	}

	/** Drops what this edit wrote. */
	void abort() throws IOException {
		DiskCache.completeEdit(cache, this, false);
	}
}
