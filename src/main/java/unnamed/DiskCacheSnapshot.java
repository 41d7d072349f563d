package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The values of one cache entry, open for reading until closed.
 */
final class DiskCacheSnapshot {

	final String key;

	final InputStream[] inputStreams;

	DiskCacheSnapshot(String key, InputStream[] inputStreams) {
		this.key = key;
		this.inputStreams = inputStreams;
	}

	void close() {
		for (InputStream in : inputStreams) {
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do for a stream that is already unusable
			}
		}
	}
}
