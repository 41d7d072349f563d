/*
 * Background task that dumps the device log into the bug-report activity's app log file while a
 * loading overlay is shown. onPreExecute shows the overlay on the UI thread. doInBackground
 * creates the log file through tryCreateAppLog and runs logcat. onPostExecute hides the overlay.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.BugReportPage.BugReportPageActivity;
import com.EVLARIX.HUDWAY.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class LogcatCollectTask extends AsyncTask {
    final BugReportPageActivity activity;

    private LogcatCollectTask(BugReportPageActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument only tells this public overload apart; construction goes through the
     * private constructor.
     */
    public LogcatCollectTask(BugReportPageActivity activity, byte marker) {
        this(activity);
    }

	@Override
	protected final Object doInBackground(Object... arg0) {
		return collectLogcat();
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.lockOverlay.hide();
	}

	@Override
	protected final void onPreExecute() {
		activity.lockOverlay.showMessageResource(R.string.Localizable_loading_progress_label);
	}

	private StringBuilder collectLogcat() {
		BugReportPageActivity.tryCreateAppLog(activity);
		StringBuilder logcatContents = new StringBuilder();
		try {
			List commands = new ArrayList();
			commands.add("logcat");
			// -d dumps the current log and exits instead of streaming, and -f writes the dump to
			// the given file path.
			commands.add("-d");
			commands.add("-f");
			commands.add(BugReportPageActivity.appLogPathOf(activity));
			Process process = Runtime.getRuntime().exec((String[])commands.toArray(new String[0]));
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			try {
				String line = "";
				while ((line = bufferedReader.readLine()) != null) {
					logcatContents.append(line);
					logcatContents.append(BugReportPageActivity.getLineSeparator());
				}
			} finally {
				bufferedReader.close();
				process.destroy();
			}
		} catch (IOException e) {
			// A failed exec or read is logged, and the lines read so far are returned.
			Log.e("SendErrorActivity", "CollectLogTask.doInBackground failed", e);
		}
		return logcatContents;
	}
}
