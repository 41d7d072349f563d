/*
 * Builds the travel HUD control panel. The constructor inflates a layout, attaches click and
 * seek-bar listeners, applies the stored screen brightness and perspective, and marks the pro-only
 * controls. The route tracker, voice assistant, HUD view and route settings arrive later through
 * setup, so loadSettings and the toggles that reach hudView or routeSettings need setup first.
 * Each toggle inverts the clicked view's selected state, applies it to a button and its target,
 * and stores it in SettingsManager. The points, colour-turns, lines and voice toggles first check
 * isRouteActive and otherwise open the pro purchase page.
 */
package com.EVLARIX.HUDWAY.Controllers.TravelPage;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UICommon.CustomLinearLayout;
import com.EVLARIX.HUDWAY.View.UIGPSStatus.UIGPSStatus;
import com.EVLARIX.HUDWAY.View.UIHUDView.UI3DHUDView;

import unnamed.ConsoleSecondClickListener;
import unnamed.ConsoleThirdClickListener;
import unnamed.ConsoleFourthClickListener;
import unnamed.ConsoleFifthClickListener;
import unnamed.ConsoleSixthClickListener;
import unnamed.ConsoleSeventhClickListener;
import unnamed.ConsoleViewClickListener;
import unnamed.QuitClickListener;
import unnamed.ShowMapClickListener;
import unnamed.BrightnessSeekBarListener;
import unnamed.PerspectiveSeekBarListener;
import unnamed.HUDConsoleDelegate;
import unnamed.TravelHudFragment;
import unnamed.NavigationUnits;
import unnamed.RouteTracker;
import unnamed.VoiceAssistant;
import unnamed.SettingsManager;
import unnamed.PurchaseManager2;

/**
 * View for HUD console
 */
public class HUDConsoleView extends CustomLinearLayout {
    // Public members

	private UI3DHUDView hudView;    
	/**
	 * Public so that outside code can reach the HUD mode button and the GPS indicator directly.
	 */
	public Button hudButton;
	public UIGPSStatus gpsStatus;
	private View consoleView;
    private RouteTracker route;
	private TravelHudFragment routeSettings;
    /**
     * Optional in the layout; initView only attaches a listener when the view is found.
     */
    View rotateButton;
    private SeekBar cameraSeekBar;
    private SeekBar brightnessSeekBar;
    /**
     * Each button's selected state mirrors one stored mode, and the toggles read it to decide the
     * new value.
     */
    private ImageButton highButton;
    private ImageButton pointsButton;
    private ImageButton colorsButton;
    private ImageButton linesButton;
    private ImageButton voiceButton;
    private TextView cameraLabel;
    private View proLabel0;
    private View proLabel1;
    private View proLabel2;
    private View proLabel3;
    /**
     * Taken from the constructor's context, which must be an Activity or the cast throws; used to
     * open the purchase page.
     */
    private Activity activity;
	/**
	 * Set by setDelegate. toggleHudMode calls onModeChanged on it, so that toggle needs a delegate
	 * set first.
	 */
	private HUDConsoleDelegate delegate;

    private VoiceAssistant voiceAssistant;

    // Initiation

    public HUDConsoleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        activity = (Activity)context;
        initView();
    }

    public HUDConsoleView(Context context) {
        super(context);
        activity = (Activity)context;
        initView();
    }
    
    /**
     * Stores the collaborators only; nothing is redrawn until loadSettings or a toggle runs.
     */
    public final void setup(RouteTracker route,
    		VoiceAssistant voiceAssistant,
    		UI3DHUDView hudView,
    		TravelHudFragment routeSettings) {
    	this.route = route;
        this.voiceAssistant = voiceAssistant;
        this.hudView = hudView;
        this.routeSettings = routeSettings;
	}

    public void setDelegate(HUDConsoleDelegate delegate) {
		this.delegate = delegate;

		// Re-applies the stored perspective. If setup has already supplied route,
		// updatePerspectiveLabel can now also set its searchRadius, which the constructor-time
		// call could not do.
		int perspectiveLevel = SettingsManager.getInstance().getInt("SettingsRoutePerspectiveLevelKey");
        if (cameraSeekBar != null) {
            // Progress is the level times 20; for example, level 3 shows 60.
            cameraSeekBar.setProgress(perspectiveLevel * 20);
        }
		updatePerspectiveLabel(perspectiveLevel);
	}
    
    /**
     * The four pro-gated modes are forced off when isRouteActive is false, even if they are stored
     * as enabled. HUD mode and altitudes are applied exactly as stored.
     */
    public final void loadSettings() {
    	setHudSelected(SettingsManager.getInstance().getBoolean("SettingsRouteHUDModeEnabledKey"));
    	setAltitudesEnabled(SettingsManager.getInstance().getBoolean("SettingsRouteAltitudesLevelKey"));
    	setPointsEnabled(SettingsManager.getInstance().getBoolean("SettingsRoutePointsModeEnabledKey") && isRouteActive());
    	setColorTurnsEnabled(SettingsManager.getInstance().getBoolean("SettingsRouteColorTurnsModeEnabledKey") && isRouteActive());
    	setLinesEnabled(SettingsManager.getInstance().getBoolean("SettingsRouteLinesModeEnabledKey") && isRouteActive());
    	setVoiceEnabled(SettingsManager.getInstance().getBoolean("SettingsRouteVoiceAssistantModeEnabledKey") && isRouteActive());
    }

    // Private members

    private void initView() {
    	Log.d("TAG5", "HUDConsoleView: initView");
    	
    	Activity a = (Activity) this.getContext();
		// Inflated without a parent and added to this layout at the end of initView with addView.
		consoleView = this.inflate(getContext(),R.layout.travelhudconsole_layout, null);
		
		hudButton = (Button)consoleView.findViewById(R.id.hud_activity_hud_button);
		hudButton.setOnClickListener(new ConsoleViewClickListener(this));
		rotateButton = consoleView.findViewById(R.id.hud_activity_rotate_button);
        if (rotateButton != null) {
            rotateButton.setOnClickListener(new ConsoleSecondClickListener(this));
        }
        highButton = (ImageButton)consoleView.findViewById(R.id.hud_activity_high_button);
		highButton.setOnClickListener(new ConsoleThirdClickListener(this));
		pointsButton = (ImageButton)consoleView.findViewById(R.id.hud_activity_points_button);
        pointsButton.setOnClickListener(new ConsoleFourthClickListener(this));
        colorsButton = (ImageButton)consoleView.findViewById(R.id.hud_activity_colors_button);
        colorsButton.setOnClickListener(new ConsoleFifthClickListener(this));
        linesButton = (ImageButton)consoleView.findViewById(R.id.hud_activity_lines_button);
        linesButton.setOnClickListener(new ConsoleSixthClickListener(this));
        voiceButton = (ImageButton)consoleView.findViewById(R.id.hud_activity_voice_button);
        voiceButton.setOnClickListener(new ConsoleSeventhClickListener(this));
        
        int brightnessLevel = 0;
        WindowManager.LayoutParams lp = a.getWindow().getAttributes();
        brightnessSeekBar = (SeekBar) consoleView.findViewById(R.id.hud_view_console_brightness_seek_bar);
   	 	// A stored value of 0 means no level was chosen. The level then starts at 50 and tries the
   	 	// system brightness instead, scaled from 0–255 to 0–100 (128 gives 50). In this branch the
   	 	// window brightness is left unchanged.
   	 	brightnessLevel = SettingsManager.getInstance().getInt("SettingsRouteBrightnesLevelKey");
   	 	if (brightnessLevel == 0) {
   	 		brightnessLevel = 50;
            try {
				brightnessLevel = (int) ((Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f) * 100.0f);
			} catch (Settings.SettingNotFoundException e) {
				// If the system setting is missing, the default of 50 stays.
				e.printStackTrace();
			}
   	 	} else {
   	 		// Stored levels are raised to at least 3 and then applied as a fraction: 40 sets
   	 		// screenBrightness to 0.4, and 1 becomes 0.03.
   	 		if (brightnessLevel < 3) {
   	 			brightnessLevel = 3;
   	 		}
   	 		lp.screenBrightness = brightnessLevel / 100.0f;
   		 	a.getWindow().setAttributes(lp);
   	 	}
        brightnessSeekBar.setProgress(brightnessLevel);
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
	 	
		cameraSeekBar = (SeekBar) consoleView.findViewById(R.id.hud_view_console_camera_seek_bar);
        // The listener is attached before setProgress, so the initial progress may already reach
        // PerspectiveSeekBarListener as a change.
        cameraSeekBar.setOnSeekBarChangeListener(new PerspectiveSeekBarListener(this));

        int perspectiveLevel = SettingsManager.getInstance().getInt("SettingsRoutePerspectiveLevelKey");
        cameraSeekBar.setProgress(perspectiveLevel * 20);

		cameraLabel = (TextView) consoleView.findViewById(R.id.hud_view_console_camera_label);
		// At this point route is still null because setup comes later, so only the label text is
		// set here.
		updatePerspectiveLabel(perspectiveLevel);
		
		gpsStatus = (UIGPSStatus)consoleView.findViewById(R.id.gps_status);

		TextView offButton = (TextView) consoleView.findViewById(R.id.hud_view_console_off_button);
		// The off and map text views act as buttons through QuitClickListener and
		// ShowMapClickListener.
		offButton.setOnClickListener(new QuitClickListener(this));

		TextView mapButton = (TextView) consoleView.findViewById(R.id.hud_view_console_map_textview);
		mapButton.setOnClickListener(new ShowMapClickListener(this));

		proLabel0 = consoleView.findViewById(R.id.hud_pro_label_0);	
		proLabel1 = consoleView.findViewById(R.id.hud_pro_label_1);
		proLabel2 = consoleView.findViewById(R.id.hud_pro_label_2);
		proLabel3 = consoleView.findViewById(R.id.hud_pro_label_3);
		
		// The pro labels are touched only when all four exist in the layout. They are shown to
		// non-pro users and made invisible, keeping their space, for pro users.
		if (proLabel0 != null && proLabel1 != null && proLabel2 != null && proLabel3 != null) {
			if(!PurchaseManager2.getInstance().isPro()){
				proLabel0.setVisibility(View.VISIBLE);
				proLabel1.setVisibility(View.VISIBLE);
				proLabel2.setVisibility(View.VISIBLE);
				proLabel3.setVisibility(View.VISIBLE);
			} else {
				proLabel0.setVisibility(View.INVISIBLE);
				proLabel1.setVisibility(View.INVISIBLE);
				proLabel2.setVisibility(View.INVISIBLE);
				proLabel3.setVisibility(View.INVISIBLE);
			}
		}
		
		addView(consoleView);
    }

    /**
     * Turns a level into a distance at 20 per level by default. Distance unit 1 gives 20 × 0.9144
     * = 18.288 per level, and unit 2 gives 60 × 0.3048 = 18.288, so level 3 yields 60 or 54.864.
     */
    private void updatePerspectiveLabel(int perspectiveLevel) {
    	int distanceUnit = NavigationUnits.getDistanceUnit();
    	double unit = 20.0; // metres per perspective level
    	switch (distanceUnit) {
		case 1:
			unit = unit * 0.9144;
			break;
		case 2:
			unit = 60.0 * 0.3048;
			break;
		default:
			break;
		}
    	double perspectiveValue = unit * perspectiveLevel;

        String perspectiveLabel = getContext().getString(R.string.TravelController_perspective_label);
        if (cameraLabel != null) {
        	// The label and the formatted value both use the distance unit in effect at the time
        	// of the call.
        	cameraLabel.setText(String.format(perspectiveLabel, NavigationUnits.formatDistance(perspectiveValue, NavigationUnits.getDistanceUnit())));
        }
        // The same value becomes the tracker's searchRadius, so moving the perspective slider
        // changes it as well as the label.
        if (route != null) {
            route.searchRadius = perspectiveValue;
        }
    }
    
    private boolean isRouteActive() {
    	// True for pro users or when routeSettings has promoScheduled; routeSettings comes from
    	// setup and must be set before this is called.
    	return PurchaseManager2.getInstance().isPro() || routeSettings.promoScheduled;
    }

    public static HUDConsoleDelegate getDelegate(HUDConsoleView instance) {
		return instance.delegate;
	}

	/**
	 * Updates only the label and the search radius; storing the level is left to the caller.
	 */
	public static void setPerspectiveLevel(HUDConsoleView instance, int sum) {
		instance.updatePerspectiveLabel(sum);
	}
    
    public static void toggleHudMode(HUDConsoleView instance, View view) {
        Log.d("Action", "set HUD mode action");
        
        // The new state is the inverse of the clicked view's current selection.
        boolean enable = !view.isSelected();

    	instance.setHudSelected(enable);
    	SettingsManager.getInstance().setBoolean("SettingsRouteHUDModeEnabledKey", enable);
    	// Only the HUD mode toggle notifies the delegate; the other toggles change the HUD view
    	// directly.
    	instance.delegate.onModeChanged();
    }
    
    private void setHudSelected(boolean enable) {
    	hudButton.setSelected(enable);
    }

    public static void toggleAltitudes(HUDConsoleView instance, View view) {
        Log.d("Action", "set altitudes mode action");

        boolean enable = !view.isSelected();

    	instance.setAltitudesEnabled(enable);
    	SettingsManager.getInstance().setBoolean("SettingsRouteAltitudesLevelKey", enable);
    }
    
    private void setAltitudesEnabled(boolean enable) {
    	highButton.setSelected(enable);
    	// Needs hudView from setup, as do the colour-turn, points and lines setters.
    	hudView.setEnableAltitudes(enable);
    }
    
    public static void toggleVoiceAssistant(HUDConsoleView instance, View view) {
        Log.d("Action", "set voice assistant mode action");

        boolean enable = !view.isSelected();
        // When the mode is locked, neither the button nor the stored setting changes; the purchase
        // page opens instead.
        if (instance.isRouteActive()) {
        	instance.setVoiceEnabled(!view.isSelected());
        	SettingsManager.getInstance().setBoolean("SettingsRouteVoiceAssistantModeEnabledKey", enable);
        } else {
        	HUDWAYApp.appEvents.showProPurchase(instance.activity);
        }
    }
    
    private void setVoiceEnabled(boolean enabled) {
    	// Both targets are null-checked, so this works before setup or when the layout has no
    	// voice button.
    	if (voiceButton != null) {
        	voiceButton.setSelected(enabled);
    	}
        if (voiceAssistant != null) {
            Log.i("VoiceAssistant", "setEnabled(" + enabled + ")");
            voiceAssistant.voiceEnabled = enabled;
        }
    }

    public static void toggleColorTurns(HUDConsoleView instance, View view) {
        Log.d("Action", "set color turns mode action");

        boolean enable = !view.isSelected();
        if (instance.isRouteActive()) {
        	instance.setColorTurnsEnabled(!view.isSelected());
        	SettingsManager.getInstance().setBoolean("SettingsRouteColorTurnsModeEnabledKey", enable);
        } else {
        	HUDWAYApp.appEvents.showProPurchase(instance.activity);
        }
    }
    
    private void setColorTurnsEnabled(boolean enable) {
    	colorsButton.setSelected(enable);
        hudView.setColorTurnsModeEnabled(enable);
    }

    public static void toggleCircles(HUDConsoleView instance, View view) {
        Log.d("Action", "set circles mode action");

        boolean enable = !view.isSelected();
        if (instance.isRouteActive()) {
        	instance.setPointsEnabled(!view.isSelected());
        	SettingsManager.getInstance().setBoolean("SettingsRoutePointsModeEnabledKey", enable);
        } else {
        	HUDWAYApp.appEvents.showProPurchase(instance.activity);
        }
    }
    
    private void setPointsEnabled(boolean enable) {
        pointsButton.setSelected(enable);
        		hudView.setRequiredDrawPoints(enable);
    }
    
    public static void toggleLines(HUDConsoleView instance, View view) {
        Log.d("Action", "set lines mode action");

        boolean enable = !view.isSelected();
        if (instance.isRouteActive()) {
        	instance.setLinesEnabled(!view.isSelected());
        	SettingsManager.getInstance().setBoolean("SettingsRouteLinesModeEnabledKey", enable);
        } else {
        	HUDWAYApp.appEvents.showProPurchase(instance.activity);
        }
    }
    
    private void setLinesEnabled(boolean enable) {
        linesButton.setSelected(enable);
       	hudView.setDualModeEnabled(enable);
    }
    
    public static void toggleOrientation(HUDConsoleView instance, View view) {
    	Activity a = (Activity)instance.getContext();
		if (a != null) {
			// Steps through a fixed cycle: landscape → reverse portrait → reverse landscape →
			// portrait → landscape. Any requested orientation not listed here, including portrait,
			// goes to landscape.
			if (a.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
				a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else if (a.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			} else if (a.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
				a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			} else {
				a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
    }
}
