package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes the given directories with everything in them in the background, then tells the
 * callback.
 */
public final class DirectoryDeleteTask extends AsyncTask<String, Void, Void> {
	private final TaskCallback callback;

	public DirectoryDeleteTask(TaskCallback callback) {
		this.callback = callback;
	}

	@Override
	protected final Void doInBackground(String... paths) {
		for (String path : paths) {
			deleteTree(new File(path));
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		if (this.callback != null) {
			this.callback.onFinished();
		}
	}

	private static void deleteTree(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		file.delete();
	}
}
