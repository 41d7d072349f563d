package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Settings of the market-research agent. Times are in ms, distances in meters and speeds in
 * meters per hour.
 */
final class Config {

	static boolean debug = false;
	static boolean debugEnabled = false;
	static boolean usageStatsOptIn = true;

	static boolean syncEnabled = true;
	static boolean locationEnabled = true;
	static boolean sensorsEnabled = true;
	static boolean wifiEnabled = true;

	/** An ended session resumes when restarted within this time. */
	static long resumeIntervalThreshold = 30000L;

	static boolean batteryModel = false;
	static long batteryTime = 600000L;
	static long maxBatteryTime = 300000L;

	static long baseSleepTime = 60000L;
	static long maxSleepTime = 900000L;
	static double sleepIncreasePercent = 50.0D;
	static boolean wifiOverlapEnabled = true;

	static boolean zonesEnabled = true;
	static double commercialZoneDistance = 100.0D;
	static double residentialZoneDistance = 500.0D;
	static long commercialZoneSleepTime = 120000L;
	static long residentialZoneSleepTime = 600000L;

	static int averageWindow = 5;
	static double wifiIntervalSeconds = 60.0D;
	static double minSpeed = 0.0D;
	static double maxSpeed = 200000.0D;
	static boolean useMedianSpeed = true;
	static double maxAccuracy = 100.0D;
	static long gpsRetryInterval = 300000L;
	static double nearbyDistance = 50.0D;
	static boolean significantPlaceEnabled = false;
	static double significantPlaceRadius = 100.0D;

	static boolean filterZeroLocation = true;
	static long gpsInterval = 10000L;
	static boolean gpsIntervalZero = false;

	private static Timer syncTimer;

	private Config() {
	}

	static void setSyncEnabled(boolean enabled) {
		syncEnabled = enabled;
	}

	static void setLocationEnabled(boolean enabled) {
		locationEnabled = enabled;
	}

	static void setSensorsEnabled(boolean enabled) {
		sensorsEnabled = enabled;
	}

	static void setWifiEnabled(boolean enabled) {
		wifiEnabled = enabled;
	}

	static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("placed_config", Context.MODE_PRIVATE);
	}

	/** The time the high-frequency location model may run on battery. */
	static long getBatteryTime() {
		return batteryTime;
	}

	/**
	 * Sends the stored batches every interval ms, the first time at once when asked; a new call
	 * replaces the schedule. Does nothing while sync is disabled.
	 */
	static synchronized void scheduleSync(Context context, long interval, boolean now) {
		if (syncTimer != null) {
			syncTimer.cancel();
			syncTimer = null;
		}
		if (!syncEnabled) {
			return;
		}
		final AgentStorage storage = AgentStorage.getInstance(context.getApplicationContext());
		syncTimer = new Timer("agent_sync", true);
		syncTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				storage.sync();
			}
		}, now ? 0L : interval, interval);
	}
}
