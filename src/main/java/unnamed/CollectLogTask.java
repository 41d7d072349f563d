package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class CollectLogTask extends AsyncTask {
    final RatePageFragment fragment;

	private CollectLogTask(RatePageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	public CollectLogTask(RatePageFragment fragment, byte marker) {
		this(fragment);
	}

	protected final Object doInBackground(Object[] unused) {
		return collectLogs();
	}

	protected final void onPostExecute(Object unused) {
		fragment.getNavigator().hide();
		// This runs after doInBackground has finished, so the app log file already holds the dump
		// when its URI is built.
		RatePageFragment.sendReport(fragment, new Uri[]{Uri.parse("file://" + RatePageFragment.getAppLogFilePath(fragment)), Uri.parse("file://" + RatePageFragment.getCrashLogPath(fragment))});
	}

	protected final void onPreExecute() {
		fragment.getNavigator().showMessageResource(R.string.Localizable_loading_progress_label);
	}

	private StringBuilder collectLogs() {
		RatePageFragment.prepareAppLog(this.fragment);
		StringBuilder logData = new StringBuilder();
		try {
			ArrayList args = new ArrayList();
			args.add("logcat");
			// -d makes logcat dump the current buffer and exit instead of streaming, so the read
			// loop below ends. -f writes that dump to the app log file instead of stdout.
			args.add("-d");
			args.add("-f");
			args.add(RatePageFragment.getAppLogFilePath(this.fragment));
			Process process = Runtime.getRuntime().exec((String[]) args.toArray(new String[0]));
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			try {
				while (true) {
					String data = bufferedReader.readLine();
					if (data == null) {
						break;
					}
					logData.append(data);
					logData.append(RatePageFragment.getLineSeparator());
				}
			} finally {
				// The nested finally makes sure the process is destroyed even if closing the
				// reader throws.
				try {
					bufferedReader.close();
				} finally {
					process.destroy();
				}
			}
		} catch (IOException e) {
			// An IOException is only logged, and onPostExecute still sends both URIs.
			Log.e("RatePageFragment", "CollectLogTask.doInBackground failed", e);
		}
		return logData;
	}
}
