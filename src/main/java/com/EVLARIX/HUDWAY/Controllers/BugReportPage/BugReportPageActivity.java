package com.EVLARIX.HUDWAY.Controllers.BugReportPage;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.EVLARIX.HUDWAY.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.BugReportSendTask;
import unnamed.LockOverlay;
import unnamed.LogcatCollectTask;
import unnamed.Screenshot;
import unnamed.ScreenshotAdapter;
import unnamed.StorageInfo;

/**
 * Bug report page: a description, up to three screenshots picked from the gallery, and the
 * collected log. Send dumps logcat into the app log file, then hands everything to a mail app.
 */
public class BugReportPageActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private static final int PICK_SCREENSHOT_REQUEST = 1;

	public LockOverlay lockOverlay;
	private ScreenshotAdapter screenshotAdapter;
	private EditText descriptionText;
	private File applogFile;
	private File crashlogFile;
	// Picked images, in the order of the screenshot cells.
	private ArrayList<Uri> screenshotUris = new ArrayList<Uri>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bugreportpageactivity_layout);
		lockOverlay = new LockOverlay(this);

		descriptionText = (EditText) findViewById(R.id.bug_report_description);
		findViewById(R.id.bug_report_cancel_button).setOnClickListener(this);
		findViewById(R.id.bug_report_send_button).setOnClickListener(this);

		screenshotAdapter = new ScreenshotAdapter(this);
		GridView grid = (GridView) findViewById(R.id.bug_report_screenshots_grid);
		grid.setAdapter(screenshotAdapter);
		grid.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lockOverlay.updateVisibility();
	}

	/**
	 * Cancel and send buttons; any other view is a screenshot's remove control tagged with its
	 * position.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bug_report_cancel_button) {
			Log.i("Action", "cancel bug report action");
			finish();
		} else if (v.getId() == R.id.bug_report_send_button) {
			Log.i("Action", "send bug report action");
			new LogcatCollectTask(this, (byte) 0).execute();
			// The serial executor runs this after the log dump.
			AsyncTask.SERIAL_EXECUTOR.execute(new BugReportSendTask(this));
		} else {
			int position = (Integer) v.getTag();
			screenshotAdapter.screenshots.remove(position);
			screenshotUris.remove(position);
			screenshotAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The add cell opens the image picker.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (screenshotAdapter.getScreenshot(position).kind == 2) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, PICK_SCREENSHOT_REQUEST);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_SCREENSHOT_REQUEST || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Uri uri = data.getData();
		try {
			InputStream stream = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
			Screenshot screenshot = new Screenshot();
			screenshot.kind = 1;
			screenshot.bitmap = bitmap;
			// New screenshots go before the add cell, which stays last.
			screenshotAdapter.screenshots.add(screenshotUris.size(), screenshot);
			screenshotUris.add(uri);
			screenshotAdapter.notifyDataSetChanged();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mails the description, the device details, the logs and the screenshots through a chooser.
	 */
	public static void sendReport(BugReportPageActivity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("text/xml");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@company.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " Report Android");

		String info = activity.descriptionText.getText().toString() + getLineSeparator() + getLineSeparator()
				+ activity.getString(R.string.BugManager_device_info_fmt, Build.MODEL,
						Build.VERSION.RELEASE + " (" + Build.DISPLAY + ")",
						activity.getAppVersion(),
						(StorageInfo.getAvailableBytes(activity.getFilesDir().getAbsolutePath()) / (1024L * 1024L)) + " MB",
						Locale.getDefault().getDisplayLanguage(Locale.US),
						Locale.getDefault().getDisplayCountry(Locale.US),
						Integer.toHexString(((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion));
		intent.putExtra(Intent.EXTRA_TEXT, info);

		ArrayList<Uri> attachments = new ArrayList<Uri>();
		attachments.add(Uri.parse("file://" + appLogPathOf(activity)));
		attachments.add(Uri.parse("file://" + activity.getCrashLogPath()));
		attachments.addAll(activity.screenshotUris);
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);

		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.BugManager_localized_title)));
	}

	/**
	 * Makes the app log file empty, deleting an earlier one. False when it cannot be created.
	 */
	public static boolean tryCreateAppLog(BugReportPageActivity activity) {
		File file = new File(appLogPathOf(activity));
		file.delete();
		try {
			return file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The app log file in the external cache directory; the path is fixed on first use.
	 */
	public static String appLogPathOf(BugReportPageActivity activity) {
		if (activity.applogFile == null) {
			activity.applogFile = new File(activity.getExternalCacheDir(), "applog.log");
		}
		return activity.applogFile.getPath();
	}

	public static String getLineSeparator() {
		return System.getProperty("line.separator");
	}

	private String getCrashLogPath() {
		if (crashlogFile == null) {
			crashlogFile = new File(getExternalCacheDir(), "crashlog.log");
		}
		return crashlogFile.getPath();
	}

	private String getAppVersion() {
		String appVersion = "?";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			appVersion = packageInfo.versionName + " (" + packageInfo.versionCode + ")";
		} catch (PackageManager.NameNotFoundException e) {
		}
		return appVersion;
	}
}
