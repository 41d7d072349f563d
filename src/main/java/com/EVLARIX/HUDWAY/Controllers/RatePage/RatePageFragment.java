/*
 * Shows a five-star rating page. Tapping a star fills that many star images, saves the rating in
 * settings, and plays shared fade animations on an animated image and on the action button. The
 * listener classes for those fades receive this fragment and reach its private state through the
 * static accessors at the end. The action button then starts a log-collecting task for ratings 1
 * to 3, or opens the app's store page for 4 and 5. sendReport builds a multi-attachment send
 * intent with device, storage and location-provider details. loadArguments binds the views and
 * builds the animations the show methods use, and releaseResources stops and drops them.
 */
package com.EVLARIX.HUDWAY.Controllers.RatePage;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import unnamed.BasePageFragment;
import unnamed.CollectLogTask;
import unnamed.RatePageBackClickListener;
import unnamed.RatePageButtonSlideListener;
import unnamed.RatePageButtonTextEndListener;
import unnamed.RatePageButtonTextStartListener;
import unnamed.RatePageFadeInListener;
import unnamed.RatePageFadeOutListener;
import unnamed.RatePageFiveStarsAnimationListener;
import unnamed.RatePageFiveStarsEndCallback;
import unnamed.RatePageFiveStarsFadeOutListener;
import unnamed.RatePageFiveStarsReturnListener;
import unnamed.RatePageFiveStarsTextEndListener;
import unnamed.RatePageFiveStarsTextStartListener;
import unnamed.RatePageFourStarsAnimationListener;
import unnamed.RatePageFourStarsEndCallback;
import unnamed.RatePageFourStarsFadeOutListener;
import unnamed.RatePageFourStarsReturnListener;
import unnamed.RatePageFourStarsTextEndListener;
import unnamed.RatePageFourStarsTextStartListener;
import unnamed.RatePageOneToThreeStarsEndCallback;
import unnamed.RatePageStarLoopListener;
import unnamed.RatePageStarLoopRetryListener;
import unnamed.RatePageStarLoopSecondListener;
import unnamed.RatePageStarsEndListener;
import unnamed.RatePageStarsReturnListener;
import unnamed.RatePageThreeStarsReturnListener;
import unnamed.RatePageThreeStarsTextEndListener;
import unnamed.RatePageThreeStarsTextStartListener;
import unnamed.RatePageTwoStarsTextEndListener;
import unnamed.RatePageTwoStarsTextStartListener;
import unnamed.SettingsManager;
import unnamed.StarAnimationDrawable;
import unnamed.StorageInfo;

/**
 * The fragment is its own click listener: onClick dispatches by view id, so the five stars and the
 * action button share one handler.
 */
public class RatePageFragment extends BasePageFragment implements View.OnClickListener {
	private ImageView animImageView;
	
	/**
	 * Frame animations for the image, one per rating group (1 to 3, 4, 5). Each is stopped after
	 * creation and carries an end callback built with this fragment. They stay null if loading
	 * fails.
	 */
	private StarAnimationDrawable oneToThreeStarsAnimation;
	private StarAnimationDrawable fourStarsAnimation;
	private StarAnimationDrawable fiveStarsAnimation;
	
	/**
	 * Replaced only through setTimer, which cancels the previous timer; releaseResources cancels
	 * the last one.
	 */
	private Timer timer;
	
	private ImageView starImageView1;
	private ImageView starImageView2;
	private ImageView starImageView3;
	private ImageView starImageView4;
	private ImageView starImageView5;
	
	/**
	 * Platform line separator, exposed through getLineSeparator for the helper classes.
	 */
	private static final String lineSeparator = System.getProperty("line.separator");
	private Button ratingButton;
	private ImageButton closeButton; 
	
	/**
	 * Latest log-collecting task, created in onClick for ratings 1 to 3 with a byte argument of 0.
	 */
	private CollectLogTask ratingTask;
	
	/**
	 * Rating shown on this page: 0 until a star is tapped or a saved rating is replayed, then 1 to
	 * 5. The show methods test it before overwriting it, which is how they tell a change of group
	 * from a tap within the same group.
	 */
	private int currentRating = 0;
	
	/**
	 * These animation objects are shared and reused. Each show call replaces their listeners
	 * before starting them, so only the listeners set by the latest tap fire. Short fades drive
	 * the button; long fades drive the image.
	 */
	private final Animation fadeOutShort = new AlphaAnimation(1.0f, 0.0f);
	private final Animation fadeInShort = new AlphaAnimation(0.0f, 1.0f);
	
	private final Animation fadeOutLong = new AlphaAnimation(1.0f, 0.0f);
	private final Animation fadeInLong = new AlphaAnimation(0.0f, 1.0f);
	
	/**
	 * Created lazily by getAppLogPath and getCrashLogPath, then reused for the fragment's
	 * lifetime.
	 */
	private File applogFile;
	private File crashlogFile;
	
	/**
	 * Reused by sendReport: cleared and refilled on each report, then passed as the stream extra.
	 */
	private List attachments = new ArrayList();
		
	/**
	 * Picks which long animation the show* methods start: fadeInLong while true, fadeOutLong
	 * after. It is cleared in bindActionBar when a saved rating exists, and after the first star tap.
	 */
	private boolean firstVisit = true;
	
	/**
	 * Rating read from settings in loadArguments; 0 means none was saved.
	 */
	private int savedRating = 0;
	
	@Override
	public final void loadArguments(Bundle savedInstanceState) {
		getNavigator().hide();
		
		animImageView = (ImageView) getView().findViewById(R.id.anim_image_view);

		ratingButton = (Button) getView().findViewById(R.id.button);
		// Every star image and the button register this fragment as listener; see onClick.
		ratingButton.setOnClickListener(this);
		
		starImageView1 = (ImageView) getView().findViewById(R.id.image_star_1);
		starImageView1.setOnClickListener(this);
		
		starImageView2 = (ImageView) getView().findViewById(R.id.image_star_2);
		starImageView2.setOnClickListener(this);
		
		starImageView3 = (ImageView) getView().findViewById(R.id.image_star_3);
		starImageView3.setOnClickListener(this);
		
		starImageView4 = (ImageView) getView().findViewById(R.id.image_star_4);
		starImageView4.setOnClickListener(this);
		
		starImageView5 = (ImageView) getView().findViewById(R.id.image_star_5);
		starImageView5.setOnClickListener(this);
		
		// A failure here is only logged. Any drawable not yet built stays null, and end callbacks
		// are set only on the ones that were built.
		try {
			oneToThreeStarsAnimation = new StarAnimationDrawable(this.getActivity().getResources(), R.drawable.sova_1_3_stars);
			// Stopped right away so nothing plays until a listener starts it.
			oneToThreeStarsAnimation.stop();
			oneToThreeStarsAnimation.setEndCallback(new RatePageOneToThreeStarsEndCallback(this));
			
			fourStarsAnimation = new StarAnimationDrawable(this.getActivity().getResources(), R.drawable.sova_4_stars);
			fourStarsAnimation.stop();
			fourStarsAnimation.setEndCallback(new RatePageFourStarsEndCallback(this));
			
			fiveStarsAnimation = new StarAnimationDrawable(this.getActivity().getResources(), R.drawable.sova_5_stars);
			fiveStarsAnimation.stop();
			fiveStarsAnimation.setEndCallback(new RatePageFiveStarsEndCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Short fades last 200 ms and long ones 500 ms. Fill-after keeps the final alpha, so a
		// faded-out view stays invisible until a fade-in runs on it.
		fadeOutShort.setDuration(200);
		fadeOutShort.setFillAfter(true);
		
		fadeInShort.setDuration(200);
		fadeInShort.setFillAfter(true);
		
		fadeOutLong.setDuration(500);
		fadeOutLong.setFillAfter(true);
		
		fadeInLong.setDuration(500);
		fadeInLong.setFillAfter(true);
		
		// Replays the stored rating through the same show method a tap would use. Because
		// currentRating is still 0, each method takes its full-animation branch. Values above 5
		// match no case and leave the image as laid out.
		savedRating = SettingsManager.getInstance().getInt("SettingsUserSavingAppRatingKey");
		
		if(savedRating > 0) {
			switch(savedRating) {
				case 1:
					showOneStar();
					break;
				case 2:
					showTwoStars();
					break;
				case 3:
					showThreeStars();
					break;
	
				case 4:
					showFourStars();
					break;
				case 5:
					showFiveStars();
					break;
			}
		} else {
			// With no saved rating, shows the end image of the four-star drawable as a still
			// picture.
			animImageView.setImageResource(R.drawable.sova_4_stars_end);
		}

	}

	@Override
	public final void onPageShown() {
		HUDWAYApp.appEvents.appSettings.setValue(true);
	}

	@Override
	public final void onPageHidden() {
		
	}
	
	/**
	 * After this the animation getters return null, and the timer, if one was set, is cancelled.
	 * What is still pending (the star animations' end calls, the fades' listeners) is stopped
	 * first, so nothing reaches the released animations.
	 */
	@Override
	public final void releaseResources() {
		if(timer != null) {
			timer.cancel();
		}
		for (StarAnimationDrawable animation : new StarAnimationDrawable[] { oneToThreeStarsAnimation, fourStarsAnimation, fiveStarsAnimation }) {
			if (animation != null) {
				animation.stop();
			}
		}
		for (Animation fade : new Animation[] { fadeOutShort, fadeInShort, fadeOutLong, fadeInLong }) {
			fade.setAnimationListener(null);
		}
	
		oneToThreeStarsAnimation = null;
		fourStarsAnimation = null;
		fiveStarsAnimation = null;
	}
	
	@Override
	public final void bindActionBar(View view) {
		// The close button lives in the action bar view, not the page view, so the show methods'
		// full-animation branches check it for null before hiding it.
		closeButton = (ImageButton)view.findViewById(R.id.close_button);
		closeButton.setOnClickListener(new RatePageBackClickListener(this));
		
		// This happens only when a saved rating exists and firstVisit is still set. The close
		// button starts hidden, and clearing the flag makes later show calls fade the image out
		// first.
		if(firstVisit && savedRating > 0) { 
			closeButton.setVisibility(View.INVISIBLE);
			firstVisit = false;
		}
		
	}
	
	@Override
	public void backAction(View v) {
		Log.i("Action", "back action");
		
		super.backAction(v);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image_star_1:
				showOneStar();
				break;
			case R.id.image_star_2:
				showTwoStars();
				break;
			case R.id.image_star_3:
				showThreeStars();
				break;
			case R.id.image_star_4:
				showFourStars();
				break;
			case R.id.image_star_5:
				showFiveStars();
				break;

			case R.id.button:
				// Ratings 1 to 3 start the log-collecting task, while 4 and 5 open the store page.
				// A rating of 0, with nothing picked yet, does nothing.
				if (currentRating == 1 || currentRating == 2 || currentRating == 3) {
				    ratingTask = new CollectLogTask( this, (byte)0 );
				    ratingTask.execute();
				}  else if (currentRating == 4 || currentRating == 5) {
					String applicationPackage = getActivity().getPackageName();
					try {
						// Tries the store app's market scheme first. If no app handles it, falls
						// back to the web page for the same package id.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+applicationPackage)));
					}
					catch(android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+applicationPackage)));
					}
				}
				break;
			default:
				break;
	
		}
		// Any click once a rating is set ends the first visit, including a button tap, so the next
		// show call starts with fadeOutLong instead of fadeInLong.
		if (currentRating > 0) firstVisit = false;
	}
	
	private void showOneStar() {
		starImageView1.setImageResource(R.drawable.pron_star2x);
		starImageView2.setImageResource(R.drawable.no_pron_star2x);
		starImageView3.setImageResource(R.drawable.no_pron_star2x);
		starImageView4.setImageResource(R.drawable.no_pron_star2x);
		starImageView5.setImageResource(R.drawable.no_pron_star2x);
		
		// The full animation runs only when entering the 1 to 3 group, from 0 or from 4 or 5. For
		// example, 5 then 1 plays the image and button fades and hides the close button. 2 then 1
		// only fades the button and shows the close button again.
		if(currentRating <= 0 || currentRating > 3) {
			// Listeners go on both long fades before either starts, because firstVisit decides
			// which one is started.
			fadeInLong.setAnimationListener(new RatePageStarLoopSecondListener(this));
			fadeOutLong.setAnimationListener(new RatePageStarsEndListener(this));
			
			if (firstVisit) {
				animImageView.startAnimation(fadeInLong);
			} else animImageView.startAnimation(fadeOutLong);
			fadeOutShort.setAnimationListener(new RatePageButtonTextEndListener(this));
			ratingButton.startAnimation(fadeOutShort);
			
			if(closeButton != null) {
				closeButton.setVisibility(View.INVISIBLE);
			}
		} else {
			fadeInShort.setAnimationListener(new RatePageButtonTextStartListener(this));
			fadeOutShort.setAnimationListener(new RatePageButtonSlideListener(this));
			ratingButton.startAnimation(fadeOutShort);
			closeButton.setVisibility(View.VISIBLE);
		}
		
		// Saved on every tap, so reopening the page replays this rating in loadArguments.
		SettingsManager.getInstance().setInt("SettingsUserSavingAppRatingKey", 1);
		currentRating = 1;
	}
	
	private void showTwoStars() {
		starImageView1.setImageResource(R.drawable.pron_star2x);
		starImageView2.setImageResource(R.drawable.pron_star2x);
		starImageView3.setImageResource(R.drawable.no_pron_star2x);
		starImageView4.setImageResource(R.drawable.no_pron_star2x);
		starImageView5.setImageResource(R.drawable.no_pron_star2x);
		
		// Same group rule as showOneStar, with its own listener classes.
		if(currentRating <= 0 || currentRating > 3) {
			fadeInLong.setAnimationListener(new RatePageStarLoopListener(this));
			fadeOutLong.setAnimationListener(new RatePageFadeInListener(this));
			if (firstVisit) {
				animImageView.startAnimation(fadeInLong);
			} else animImageView.startAnimation(fadeOutLong);
			fadeOutShort.setAnimationListener(new RatePageTwoStarsTextEndListener(this));
			ratingButton.startAnimation(fadeOutShort);
			
			if(closeButton != null) {
				closeButton.setVisibility(View.INVISIBLE);
			}
		} else {
			fadeInShort.setAnimationListener(new RatePageTwoStarsTextStartListener(this));
			fadeOutShort.setAnimationListener(new RatePageStarsReturnListener(this));
			ratingButton.startAnimation(fadeOutShort);
			closeButton.setVisibility(View.VISIBLE);
		}

		SettingsManager.getInstance().setInt("SettingsUserSavingAppRatingKey", 2);
		currentRating = 2;

	}
	
	private void showThreeStars() {
		starImageView1.setImageResource(R.drawable.pron_star2x);
		starImageView2.setImageResource(R.drawable.pron_star2x);
		starImageView3.setImageResource(R.drawable.pron_star2x);
		starImageView4.setImageResource(R.drawable.no_pron_star2x);
		starImageView5.setImageResource(R.drawable.no_pron_star2x);
		
		// Same rule again: 1 or 2 then 3 stays inside the group and only refreshes the button.
		if(currentRating <= 0 || currentRating > 3) {
			fadeInLong.setAnimationListener(new RatePageStarLoopRetryListener(this));
			fadeOutLong.setAnimationListener(new RatePageFadeOutListener(this));
			if (firstVisit) {
				animImageView.startAnimation(fadeInLong);
			} else animImageView.startAnimation(fadeOutLong);
			fadeOutShort.setAnimationListener(new RatePageThreeStarsTextEndListener(this));
			ratingButton.startAnimation(fadeOutShort);
			
			if(closeButton != null) {
				closeButton.setVisibility(View.INVISIBLE);
			}
		} else {
			fadeInShort.setAnimationListener(new RatePageThreeStarsTextStartListener(this));
			fadeOutShort.setAnimationListener(new RatePageThreeStarsReturnListener(this));
			ratingButton.startAnimation(fadeOutShort);
			closeButton.setVisibility(View.VISIBLE);
		}

		SettingsManager.getInstance().setInt("SettingsUserSavingAppRatingKey", 3);
		currentRating = 3;	
	}
	
	private void showFourStars() {
		starImageView1.setImageResource(R.drawable.pron_star2x);
		starImageView2.setImageResource(R.drawable.pron_star2x);
		starImageView3.setImageResource(R.drawable.pron_star2x);
		starImageView4.setImageResource(R.drawable.pron_star2x);
		starImageView5.setImageResource(R.drawable.no_pron_star2x);
		
		// Here the group is 4 alone, so any other current rating, including 5, takes the full
		// branch; 5 then 4 replays the image animation. Tapping 4 again only fades the button and
		// leaves the close button as it is.
		if(currentRating != 4) {
			
			fadeInLong.setAnimationListener(new RatePageFourStarsAnimationListener(this));
			fadeOutLong.setAnimationListener(new RatePageFourStarsFadeOutListener(this));
			if (firstVisit) {
				animImageView.startAnimation(fadeInLong);
			} else animImageView.startAnimation(fadeOutLong);
			fadeOutShort.setAnimationListener(new RatePageFourStarsTextEndListener(this));
			ratingButton.startAnimation(fadeOutShort);
			
			if(closeButton != null) {
				closeButton.setVisibility(View.INVISIBLE);
			}
		} else {
			fadeInShort.setAnimationListener(new RatePageFourStarsTextStartListener(this));
			fadeOutShort.setAnimationListener(new RatePageFourStarsReturnListener(this));
			ratingButton.startAnimation(fadeOutShort);
		}
		
		SettingsManager.getInstance().setInt("SettingsUserSavingAppRatingKey", 4);
		currentRating = 4;
	
	}
	
	private void showFiveStars() {
		
		starImageView1.setImageResource(R.drawable.pron_star2x);
		starImageView2.setImageResource(R.drawable.pron_star2x);
		starImageView3.setImageResource(R.drawable.pron_star2x);
		starImageView4.setImageResource(R.drawable.pron_star2x);
		starImageView5.setImageResource(R.drawable.pron_star2x);
		// As in showFourStars, with 5 as its own group.
		if(currentRating != 5) {
			
			fadeInLong.setAnimationListener(new RatePageFiveStarsAnimationListener(this));
			fadeOutLong.setAnimationListener(new RatePageFiveStarsFadeOutListener(this));
			if (firstVisit) {
				animImageView.startAnimation(fadeInLong);
			} else animImageView.startAnimation(fadeOutLong);
			fadeOutShort.setAnimationListener(new RatePageFiveStarsTextEndListener(this));
			ratingButton.startAnimation(fadeOutShort);
			
			if(closeButton != null) {
				closeButton.setVisibility(View.INVISIBLE);
			}
		} else {
			fadeInShort.setAnimationListener(new RatePageFiveStarsTextStartListener(this));
			fadeOutShort.setAnimationListener(new RatePageFiveStarsReturnListener(this));
			ratingButton.startAnimation(fadeOutShort);
		}
		
		SettingsManager.getInstance().setInt("SettingsUserSavingAppRatingKey", 5);
		currentRating = 5;
	}
	
	/**
	 * Resolves applogFile, deletes any old file, then creates an empty one. It returns true only
	 * if creation succeeded, and false on an IOException.
	 */
	private boolean createLogFile() {
		boolean result = false;
		try {
			this.getAppLogPath();
			applogFile.delete();
			result = applogFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	private static String formatFreeSpace( String path ) {
		// Divides the byte count by 1024*1024 and appends " MB".
		return String.valueOf( StorageInfo.getAvailableBytes( path ) / (1024L*1024L) ) + " MB";
	}
	
	private String getAppVersion() {
		// Stays "?" when the package lookup fails; otherwise a version name "1.2" with code 7
		// gives "1.2 (7)".
		String appVersion = "?";
		try {
			PackageInfo packageInfo = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0);
			appVersion = packageInfo.versionName + " (" + packageInfo.versionCode + ")";
		} catch( PackageManager.NameNotFoundException e ) {
		}
		return appVersion;
	}
	
	private String getAppLogPath() {
		// The cache directory is looked up on each call but used only while applogFile is still
		// null; later calls return the cached path.
		File cacheDir = this.getActivity().getExternalCacheDir();
		if (applogFile == null) {
		applogFile = new File(cacheDir, "applog.log");
		}
		return applogFile.getPath();
	}
	
    /**
     * Static so the helper classes can call it with the fragment. A null attached array yields an
     * empty attachment list. The body starts from a formatted string resource and then gains
     * location-provider and storage sections.
     */
    public static void sendReport( RatePageFragment self, Uri[] attached ) {
    	final Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
				
		intent.setType("text/xml");
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@company.example" });
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "HUDWAY Report Android");
		
		// Fills in device model, OS release with build display id, app version, free space where
		// the database lives, English names of the locale's language and country, and the required
		// GL ES version in hex. A reqGlEsVersion of 0x30000 becomes "30000".
		String info = self.getString(R.string.BugManager_device_info_fmt, Build.MODEL, 
				Build.VERSION.RELEASE + " (" + Build.DISPLAY + ")",  
				 
				self.getAppVersion(), 
				formatFreeSpace( HUDWAYApp.database.databasePath ),
				Locale.getDefault().getDisplayLanguage(Locale.US), 
				Locale.getDefault().getDisplayCountry(Locale.US),
				Integer.toHexString( ((ActivityManager) self.getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion )
				);
		// A failure while listing providers is only logged, so the report still goes out, possibly
		// with that section cut short.
		try {
			info += "\n⋅ GPS providers:\n";
			LocationManager locationManager = (LocationManager) self.getActivity().getSystemService(Context.LOCATION_SERVICE); 
			for( String provider : locationManager.getAllProviders() ) {
				info += "⋅ ⋅ Provider '" + provider + "' is: " + (locationManager.isProviderEnabled( provider ) ? "enabled" : "disabled" ) + "\n";
			}
		} catch( Exception ignored ) {
			ignored.printStackTrace();
		}

		// Each directory is followed by its free space one bullet level deeper.
		info += "⋅ Directories\n" +
				"⋅ ⋅ Data directory: " + Environment.getDataDirectory().getAbsolutePath() + "\n" +
				"⋅ ⋅ ⋅ free space: " + formatFreeSpace( Environment.getDataDirectory().getAbsolutePath() ) + "\n" +
				"⋅ ⋅ Download Cache Directory: " + Environment.getDownloadCacheDirectory().getAbsolutePath() + "\n" +
				"⋅ ⋅ ⋅ free space: " + formatFreeSpace( Environment.getDownloadCacheDirectory().getAbsolutePath() ) + "\n" +
				"⋅ ⋅ Files dir: " + self.getActivity().getFilesDir().getAbsolutePath() + "\n" +
				"⋅ ⋅ ⋅ free space: " + formatFreeSpace( self.getActivity().getFilesDir().getAbsolutePath() ) + "\n" +
				"⋅ ⋅ ExternalStorageDirectory: " + Environment.getExternalStorageDirectory().getAbsolutePath() + "\n" +
				"⋅ ⋅ ⋅ free space: " + formatFreeSpace( Environment.getExternalStorageDirectory().getAbsolutePath() ) + "\n" +
				"⋅ ⋅ ⋅ ExternalStorageDirectory state: " + Environment.getExternalStorageState() + "\n" +
				"\n";

		intent.putExtra(android.content.Intent.EXTRA_TEXT, info );

		// Cleared first so files from an earlier report are not sent again.
		self.attachments.clear();
		if (attached != null)
		for (int i = 0; i < attached.length; i++)  {
			self.attachments.add(attached[i]);
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>)self.attachments);
		
		// A chooser with a localized title lets the user pick the sending app.
		self.startActivity(Intent.createChooser(intent, self.getResources().getString(R.string.BugManager_localized_title)));

    }

	// Static accessors used by the page's listener and task classes.

	public static boolean prepareAppLog(RatePageFragment fragment) {
		// Delegates to createLogFile: true means a fresh, empty applog file now exists.
		return fragment.createLogFile();
	}

	public static String getAppLogFilePath(RatePageFragment fragment) {
		return fragment.getAppLogPath();
	}

	public static String getCrashLogPath(RatePageFragment fragment) {
		// Same lazy pattern as getAppLogPath, for crashlog.log in the external cache directory.
		File cacheDir = fragment.getActivity().getExternalCacheDir();
		if (fragment.crashlogFile == null) {
		fragment.crashlogFile = new File(cacheDir, "crashlog.log");
		}
		return fragment.crashlogFile.getPath();
	}

	public static StarAnimationDrawable getOneToThreeStarsAnimation(RatePageFragment fragment) {
		// Null before loadArguments builds the drawable, if building failed, or after
		// releaseResources.
		return fragment.oneToThreeStarsAnimation;
	}

	public static StarAnimationDrawable getFourStarsAnimation(RatePageFragment fragment) {
		return fragment.fourStarsAnimation;
	}
	
	public static StarAnimationDrawable getFiveStarsAnimation(RatePageFragment fragment) {
		return fragment.fiveStarsAnimation;
	}

	public static ImageView getAnimImageView(RatePageFragment fragment) {
		return fragment.animImageView;
	}


	public static Timer getTimer(RatePageFragment fragment) {
		return fragment.timer;
	}

	/**
	 * Cancels the timer stored before, so its thread ends, and returns the timer just stored, so
	 * callers can assign and use it in one expression.
	 */
	public static Timer setTimer(RatePageFragment fragment, Timer t) {
		if (fragment.timer != null) {
			fragment.timer.cancel();
		}
		return (fragment.timer = t);
	}

	public static Button getRatingButton(RatePageFragment fragment) {
		return fragment.ratingButton;
	}

	public static Animation getFadeInShort(RatePageFragment fragment) {
		// Its listener is whatever the latest show call set, since the object is shared.
		return fragment.fadeInShort;
	}

	public static Animation getFadeInLong(RatePageFragment fragment) {
		return fragment.fadeInLong;
	}

	public static ImageButton getCloseButton(RatePageFragment fragment) {
		return fragment.closeButton;
	}

	public static String getLineSeparator() {
		return lineSeparator;
	}

}
