/*
 * Drives the travel screen's heads-up display: it builds the 3D HUD scene and finds its widgets in
 * onCreateView, takes its route tracker, recording controller, voice assistant and host from the
 * activity in onActivityCreated, and subscribes listener objects to route and location properties
 * on PropertyBus. Those listeners call back into updateTurnDisplay, updateSpeed and the other
 * refresh methods, which read the shared route tracker and redraw labels and the turn icon. The
 * console view reports mode, quit and map actions back through the HUDConsoleDelegate methods. A
 * static timer shared by every instance schedules a single delayed promo task for non-pro users.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.Common.ModalPageActivity;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.HUDConsoleView;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelHUDInfoView;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;
import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UICommon.CustomLinearLayout;
import com.EVLARIX.HUDWAY.View.UIGPSStatus.UIGPSStatus;
import com.EVLARIX.HUDWAY.View.UIHUDView.UI3DHUDView;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Timer;

@SuppressLint(value={"ValidFragment"})
public final class TravelHudFragment extends Fragment implements HUDConsoleDelegate, PropertyChangeListener {
    private ImageView directionImage;
    public HUDConsoleView consoleView;
    private Animation turnAnimation;
    private TextView speedLabel;
    private TextView distanceText;
    private TextView distanceLabel;
    private TextView kmhLabel;
    private RelativeLayout navigationParentLayout;
    // The host activity cast to HudPanelActions; quit and show-map actions are passed on to it.
    private HudPanelActions navigationHost;
    // Read by the turn, info and HUD views. onCreateView hands it to the HUD and console before
    // onActivityCreated reassigns it, so at that point it holds what bindDependencies or an
    // earlier retained pass set.
    public RouteTracker navState;
    RelativeLayout globalLayout;
    public TrackRecordingController driveController;
    public UI3DHUDView hudGlView;
    // Static, so every instance shares it; onCreate builds one only while it is null and nothing
    // in this class sets it back, so the promo is scheduled at most once while the class stays
    // loaded.
    public static Timer promoTimer;
    boolean promoAllowed;
    private CustomLinearLayout navigationLayout;
    public boolean promoScheduled;
    public TravelHUDInfoView infoView;
    // Id of the turn icon currently shown; it is 0 while no turn icon is shown.
    public int currentTurnIcon;
    // When true, a tap runs the activity's save action instead of showing or hiding the console.
    public boolean isSaveMode;
    public VoiceAssistant voiceAssistant;
    // Guards the one-time drive_minimal_distance analytics event.
    boolean minimalDistanceLogged;

    static {
        promoTimer = null;
    }

    public TravelHudFragment() {
        super();
        this.minimalDistanceLogged = false;
        this.isSaveMode = false;
    }

    // Logs the event the first time traveled distance passes 1000: 999 logs nothing, 1000.5 logs
    // and sets the flag, and every later call skips even as distance grows.
    static void logMinimalDistanceIfReached(TravelHudFragment fragment) {
        if (fragment.navState.traveledDistance > 1000.0 && !fragment.minimalDistanceLogged) {
            fragment.minimalDistanceLogged = true;
            HUDWAYApp.sessionTracker.analytics.logEvent("drive_minimal_distance");
        }
    }

    // Does nothing unless a promo timer exists, and speaks nothing without an activity. Completion
    // goes to UiThreadDispatcher.
    static void disablePromo(TravelHudFragment fragment) {
        if (promoTimer != null) {
            promoTimer.purge();
            Log.i("", "Travel page: disable promo");
            if (fragment.getActivity() != null) {
                String message = fragment.getActivity().getString(R.string.TravelController_pro_mode_disable_promo_message);
                VoiceAssistant assistant = fragment.voiceAssistant;
                // Receives the end-of-speech callback through the listener installed below.
                UiThreadDispatcher completion = new UiThreadDispatcher(fragment);
                Log.d("VoiceAssistant", "sayPhraseWithCompletion: " + message);
                // UtteranceProgressListener exists from API 15; older systems get the
                // completed-only listener. Either one replaces the listener currently set on the
                // assistant's shared TextToSpeech.
                if (Build.VERSION.SDK_INT >= 15) {
                    assistant.tts.setOnUtteranceProgressListener(new PhraseCompletionListener(assistant, completion));
                } else {
                    assistant.tts.setOnUtteranceCompletedListener(new LegacyPhraseCompletionListener(assistant, completion));
                }
                // The utteranceId parameter is what lets TextToSpeech report completion for this
                // phrase; without it no completion callback fires.
                HashMap<String, String> params = new HashMap<>();
                params.put("utteranceId", "sayPhraseWithCompletion");
                // Queue mode 0 is QUEUE_FLUSH, so speech still queued is dropped in favour of this
                // message.
                assistant.tts.speak(message, 0, params);
            }
        }
    }

    // Lets a caller inject collaborators before the view exists; onActivityCreated later
    // overwrites all four from the hosting TravelPageActivity.
    public final void bindDependencies(RouteTracker routeTracker, TrackRecordingController controller, VoiceAssistant voiceAssistant, HudPanelActions hudPanelActions) {
        this.navState = routeTracker;
        this.driveController = controller;
        this.navigationHost = hudPanelActions;
        this.voiceAssistant = voiceAssistant;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps its fields while the activity is recreated, and onCreate and
        // onDestroy run only once for this instance.
        this.setRetainInstance(true);
        // Only non-pro users, and only while no timer exists yet, get the promo scheduled.
        if (!PurchaseManager2.getInstance().isPro() && promoTimer == null) {
            this.promoAllowed = true;
            this.promoScheduled = true;
            promoTimer = new Timer();
            // fires once, ten minutes later
            promoTimer.schedule(new MainThreadRefreshTask(this), 600000L);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.navState = TravelPageActivity.peekNavigator();
        this.driveController = TravelPageActivity.getTracker();
        // The host must implement HudPanelActions and be a TravelPageActivity, or these casts
        // throw.
        this.navigationHost = (HudPanelActions) this.getActivity();
        this.voiceAssistant = ((TravelPageActivity) this.getActivity()).voiceAssistant;
        // Runs after the dependencies above are set, since both read navState, and before binding,
        // so the screen is right before the first change arrives.
        this.updateSpeed();
        this.updateTurnDisplay();
        // Every subscription has this fragment as owner, so a single unbind in onDestroy
        // removes them all.
        PropertyBus.getInstance().bind(this, "DistanceToNextManeuverPropertyKey", this.navState, new DistanceChangeListener(this));
        PropertyBus.getInstance().bind(this, "IsOutOfWayPropertyKey", this.navState, new GuardedRefreshListener(this));
        PropertyBus.getInstance().bind(this, "TraveledDistancePropertyKey", this.navState, new RouteProgressListener(this));
        PropertyBus.getInstance().bind(this, "CurrentLocationPropertyKey", HUDWAYApp.settingsManager, new HudRefreshListener(this));
        // infoView was found in onCreateView, which runs before this method.
        this.infoView.setup(this.navState, this.driveController, this.voiceAssistant);
        this.infoView.onStart();
        this.updateInfoVisibility();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = layoutInflater.inflate(R.layout.travelhudfragment_layout, container, false);
        this.speedLabel = (TextView) view.findViewById(R.id.hud_speed);
        this.distanceLabel = (TextView) view.findViewById(R.id.distance_label);
        this.kmhLabel = (TextView) view.findViewById(R.id.kmh_label);
        this.distanceText = (TextView) view.findViewById(R.id.hud_distance);
        this.directionImage = (ImageView) view.findViewById(R.id.direction_imageview);
        this.hudGlView = (UI3DHUDView) view.findViewById(R.id.hud_gl_surface_view);
        UI3DHUDView hudView = this.hudGlView;
        hudView.navigationState = this.navState;
        // Scene layers: black overlay and horizon strips, white gradient grid and front strips,
        // and thin offset side and back strips told apart by mode 1 and 2.
        hudView.hudRenderer = new Frustum();
        hudView.cameraObject = new CameraAnimator();
        hudView.cameraObject.height = 10.0f;
        hudView.overlayObject = new StripMesh();
        hudView.overlayObject.thickness = 8.0f;
        hudView.overlayObject.setColor(new Color4(0.0f, 0.0f, 0.0f));
        hudView.gridObject = new StripMesh();
        hudView.gridObject.thickness = 7.0f;
        hudView.gridObject.setColor(new Color4(1.0f, 1.0f, 1.0f));
        hudView.gridObject.gradient = true;
        hudView.frontObject = new StripMesh();
        hudView.frontObject.thickness = 6.0f;
        hudView.frontObject.setColor(new Color4(1.0f, 1.0f, 1.0f));
        // Front, side and back strips take their flat setting from the view's colorTurnsMode.
        hudView.frontObject.setFlat(hudView.colorTurnsMode);
        hudView.frontObject.gradient = true;
        hudView.sideObject = new StripMesh();
        hudView.sideObject.thickness = 0.5f;
        hudView.sideObject.offset = 3.0f;
        hudView.sideObject.setColor(new Color4(1.0f, 1.0f, 1.0f));
        hudView.sideObject.setFlat(hudView.colorTurnsMode);
        hudView.sideObject.gradient = true;
        hudView.sideObject.mode = 1;
        hudView.backObject = new StripMesh();
        hudView.backObject.thickness = 0.5f;
        hudView.backObject.offset = 3.0f;
        hudView.backObject.setColor(new Color4(1.0f, 1.0f, 1.0f));
        hudView.backObject.setFlat(hudView.colorTurnsMode);
        hudView.backObject.gradient = true;
        hudView.backObject.mode = 2;
        hudView.horizonObject = new StripMesh();
        hudView.horizonObject.thickness = 6.0f;
        hudView.horizonObject.setColor(new Color4(0.0f, 0.0f, 0.0f));
        hudView.trackObject = new RibbonMesh();
        hudView.trackObject.width = 0.6f;
        RibbonMesh ribbonMesh = hudView.trackObject;
        // The track colour is replaced, and the mesh's colours rebuilt, only when it differs from
        // the current one.
        Color4 trackColor = new Color4(0.99215686f, 0.12941177f, 0.25882354f);
        if (!Color4.isSameAs(ribbonMesh.color, trackColor)) {
            ribbonMesh.color = trackColor;
            ribbonMesh.updateColors();
        }
        // Positions are computed once every object above has its size and offsets.
        hudView.updateObjectPositions();
        this.hudGlView.setOnClickListener(new CancelClickListener2(this));
        this.consoleView = (HUDConsoleView) view.findViewById(R.id.hud_view_console_layout);
        this.consoleView.setOnClickListener(new DismissClickListener(this));
        LinearLayout hudLayout = (LinearLayout) view.findViewById(R.id.hud_layout);
        // hud_layout is optional in the inflated layout, so it is checked for null before a
        // listener is attached.
        if (hudLayout != null) {
            hudLayout.setOnClickListener(new ConfirmClickListener(this));
        }
        this.getActivity();
        // The console gets the same navState and voiceAssistant as the HUD view; loadSettings runs
        // only after the delegate is set.
        this.consoleView.setup(this.navState, this.voiceAssistant, this.hudGlView, this);
        this.consoleView.setDelegate(this);
        this.consoleView.loadSettings();
        this.navigationLayout = (CustomLinearLayout) view.findViewById(R.id.hud_navigation_layout);
        this.navigationLayout.setOnClickListener(new ConfirmClickListener(this));
        this.globalLayout = (RelativeLayout) view.findViewById(R.id.hud_global_layout);
        this.navigationParentLayout = (RelativeLayout) view.findViewById(R.id.hud_navigation_parent_layout);
        // Passes the UIHUDGuide key and the activity's R.id.main container; dismissing it runs
        // HudGuideDismissListener, which sets hudSettings false.
        GuideOverlay.showGuideOnce("UIHUDGuide", (ViewGroup) this.getActivity().findViewById(R.id.main), new ResumeLayoutCallback(this), new HudGuideDismissListener(this), this.getActivity());
        this.infoView = (TravelHUDInfoView) view.findViewById(R.id.hud_info_layout);
        // Must follow the lookups of infoView, navigationLayout and globalLayout, which
        // updateHudLayout uses directly.
        this.updateHudLayout();
        return view;
    }

    @Override
    public final void onDestroy() {
        // Removes every PropertyBus subscription owned by this fragment; with a retained instance
        // this happens only when the fragment is finally destroyed.
        PropertyBus.getInstance().unbind(this);
        super.onDestroy();
        Log.d("TAG2", "TravelHUDFragment onDestroy()");
    }

    // Redraws the next-maneuver distance and turn icon from navState. The distance, in the user's
    // unit, is compared with a near threshold that picks a white (far) or red (near) icon named
    // from the maneuver's type and category, looked up as a raw resource first and a drawable
    // second.
    @SuppressLint(value={"NewApi"})
    final void updateTurnDisplay() {
        boolean rawResource = true;
        Context context = this.getActivity();
        if (context == null) {
            return;
        }
        double distance = this.navState.distanceToNextManeuver;
        // Written as a negated greater-than so NaN lands here along with zero and negatives.
        if (!(distance > 0.0)) {
            this.distanceText.setText("");
            this.distanceLabel.setText("");
            this.directionImage.setImageResource(R.drawable.none_turn_icon);
            // Resetting to 0 makes the next real icon load even if its id matches the one shown
            // before.
            this.currentTurnIcon = 0;
            return;
        }
        this.distanceText.setText(NavigationUnits.formatDistanceRounded(distance, NavigationUnits.getDistanceUnit()));
        this.distanceLabel.setText(NavigationUnits.getDistanceSuffix(distance, NavigationUnits.getDistanceUnit()));
        double threshold;
        // The threshold is in the converted unit: unit 1 compares yards to 100, unit 2 feet to
        // 400, anything else metres to 200. Example: 100 m is about 109 yd (far, white) but about
        // 328 ft (near, red).
        switch (NavigationUnits.getDistanceUnit()) {
            case 1: {
                // metres to yards
                threshold = 100.0;
                distance /= 0.9144;
                break;
            }
            case 2: {
                // metres to feet
                threshold = 400.0;
                distance /= 0.3048;
                break;
            }
            default: {
                threshold = 200.0;
                break;
            }
        }
        boolean farAway = distance >= threshold;
        TrackSegment maneuver = this.navState.currentManeuver;
        int iconId;
        switch (maneuver.type) {
            case 1: {
                // Example: category 3 gives left_turn_3_red_icon when near and
                // left_turn_3_white_icon when far.
                String name = farAway ? "left_turn_" + maneuver.category + "_white_icon" : "left_turn_" + maneuver.category + "_red_icon";
                iconId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
                if (iconId == 0) {
                    iconId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                    // A drawable hit clears the flag, so the icon is set directly rather than
                    // decoded through BadgeLoader.
                    rawResource = false;
                }
                break;
            }
            case 2: {
                String name = farAway ? "right_turn_" + maneuver.category + "_white_icon" : "right_turn_" + maneuver.category + "_red_icon";
                iconId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
                if (iconId == 0) {
                    iconId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                    rawResource = false;
                }
                break;
            }
            default: {
                // Maneuver types other than 1 and 2 have no icon and hide the readout.
                iconId = -1;
                break;
            }
        }
        // An id of 0 means neither lookup found the name; 4 is INVISIBLE and 0 VISIBLE, so the
        // views keep their layout space while hidden.
        if (iconId <= 0) {
            this.directionImage.setVisibility(4);
            this.distanceText.setVisibility(4);
            this.distanceLabel.setVisibility(4);
        } else {
            this.directionImage.setVisibility(0);
            this.distanceText.setVisibility(0);
            this.distanceLabel.setVisibility(0);
        }
        // Icon, colours and animation change only when the icon id changes; crossing the threshold
        // swaps white for red, a different id, so that change still triggers an update.
        if (this.currentTurnIcon != iconId && iconId > 0) {
            if (rawResource) {
                BitmapDrawable drawable = BadgeLoader.load(this.getActivity().getResources(), iconId).toDrawable(this.getActivity());
                this.directionImage.setImageDrawable(drawable);
            } else {
                this.directionImage.setImageResource(iconId);
            }
            this.currentTurnIcon = iconId;
            if (!farAway) {
                // -65536 is opaque red and -1 opaque white, matching the icon colour.
                this.distanceText.setTextColor(-65536);
                this.distanceLabel.setTextColor(-65536);
                // The highlight animation starts only when a near icon is newly shown, not on
                // every distance update.
                this.turnAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.set_turn_higlighted_on_off);
                this.directionImage.startAnimation(this.turnAnimation);
                return;
            }
            this.distanceText.setTextColor(-1);
            this.distanceLabel.setTextColor(-1);
        }
    }

    // Shows the info panel only while navState.outOfWay is true, and copies that state into the
    // static TravelHUDInfoView.visible flag.
    final void updateInfoVisibility() {
        if (this.navState.outOfWay) {
            this.infoView.setVisibility(0);
            TravelHUDInfoView.visible = true;
            return;
        }
        this.infoView.setVisibility(4);
        TravelHUDInfoView.visible = false;
    }

    // Speed comes from the app's settings manager, not navState; the number is formatted for the
    // user's distance unit and the unit name goes in its own label.
    final void updateSpeed() {
        double speed = HUDWAYApp.settingsManager.getSpeed();
        this.speedLabel.setText(NavigationUnits.formatDistanceValue(speed, NavigationUnits.getDistanceUnit()));
        this.kmhLabel.setText(NavigationUnits.getSpeedUnitName(NavigationUnits.getDistanceUnit()));
        Log.d("", "speed changed to " + NavigationUnits.formatDistanceValue(speed, NavigationUnits.getDistanceUnit()) + " " + NavigationUnits.getSpeedUnitName(NavigationUnits.getDistanceUnit()));
    }

    // Console mode changes re-run updateHudLayout, which reads the HUD button's selected state.
    @Override
    public final void onModeChanged() {
        this.updateHudLayout();
    }

    // Delegate callback for the console's quit action; it only asks the host to refresh its panel.
    @Override
    public final void onQuitAction() {
        Log.i("Action", "quit action");
        this.navigationHost.refreshPanel();
    }

    // Pauses GL rendering and drops the GPS status widget's PropertyBus subscriptions; onResume
    // subscribes it again.
    @Override
    public final void onPause() {
        super.onPause();
        this.hudGlView.onPause();
        UIGPSStatus gpsStatus = this.consoleView.gpsStatus;
        PropertyBus.getInstance().unbind(gpsStatus);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.consoleView.gpsStatus.observeCurrentLocation(HUDWAYApp.settingsManager);
        UI3DHUDView hudView = this.hudGlView;
        // GLSurfaceView accepts setRenderer only once and the context version must be set before
        // it, so this block runs just on the first resume. It asks for 8-bit RGBA, a 16-bit depth
        // buffer and no stencil; render mode 1 draws continuously.
        if (!hudView.displayEnabled) {
            hudView.displayEnabled = true;
            hudView.setEGLContextClientVersion(2);
            hudView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            hudView.setRenderer(hudView);
            hudView.setRenderMode(1);
        }
        hudView.onResume();
        // With no known location a message is shown through the modal page state; the activity
        // must be a ModalPageActivity.
        if (HUDWAYApp.settingsManager.getLocation() == null) {
            ((ModalPageActivity) this.getActivity()).pageState.showMessageResource(R.string.RoutingController_lock_alert_get_current_location);
        }
        // restore the hidden panel state: show it, then toggle it back off
        if (SettingsManager.getInstance().getBoolean("HUDPanelIsInvisibleSettingKey")) {
            // Forcing VISIBLE makes toggleHudVisibility take its hide branch, which also reapplies
            // the fullscreen window flag and system UI visibility.
            this.consoleView.setVisibility(0);
            this.toggleHudVisibility();
        }
        Log.d("TAG2", "TravelHUDFragment onResume()");
    }

    // Delegate callback for the console's show-map action; it asks the host to hide its panel.
    @Override
    public final void onShowMapAction() {
        Log.i("Action", "show map action");
        this.navigationHost.hidePanel();
    }

    // Sizes the console and places it and the navigation panel. Portrait (1) uses the shorter
    // screen side: 1080x1920 gives 1080. Landscape (2) uses 80% of the longer side: 1920x1080
    // gives 1536. Any other orientation leaves the width at the screen height.
    public void updateHudLayout() {
        Display display = this.getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int consoleWidth = point.y;
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == 1) {
            if (width < consoleWidth) {
                consoleWidth = width;
            }
        } else if (orientation == 2) {
            consoleWidth = (int) ((width <= consoleWidth ? consoleWidth : width) * 0.8f);
        }
        // A selected HUD button means HUD mode: navigation and info are mirrored, navigation moves
        // to the top and the console to the bottom; otherwise the reverse.
        boolean selected = this.consoleView.hudButton.isSelected();
        if (!selected) {
            this.navigationLayout.setMirrored(false);
            this.infoView.setMirrored(false);
            this.infoView.requestLayout();
            RelativeLayout.LayoutParams navigationParams = (RelativeLayout.LayoutParams) this.navigationLayout.getLayoutParams();
            // The existing params are reused, so the opposite vertical rule is cleared first;
            // leaving both top and bottom set would stretch the panel.
            navigationParams.addRule(10, 0);
            navigationParams.addRule(12);
            this.navigationLayout.setLayoutParams(navigationParams);
            // New console params start with no rules, so none need clearing; the width is the one
            // computed above and the height is wrap_content.
            RelativeLayout.LayoutParams consoleParams = new RelativeLayout.LayoutParams(consoleWidth, -2);
            consoleParams.addRule(10);
            consoleParams.addRule(14);
            this.consoleView.setLayoutParams(consoleParams);
            this.globalLayout.requestLayout();
        } else {
            this.navigationLayout.setMirrored(true);
            this.infoView.setMirrored(true);
            this.infoView.requestLayout();
            RelativeLayout.LayoutParams navigationParams = (RelativeLayout.LayoutParams) this.navigationLayout.getLayoutParams();
            navigationParams.addRule(12, 0);
            navigationParams.addRule(10);
            this.navigationLayout.setLayoutParams(navigationParams);
            RelativeLayout.LayoutParams consoleParams = new RelativeLayout.LayoutParams(consoleWidth, -2);
            consoleParams.addRule(12);
            consoleParams.addRule(14);
            this.consoleView.setLayoutParams(consoleParams);
            this.globalLayout.requestLayout();
        }
        // The GL view's HUD mode and the app-wide hudSettings value both follow the selected
        // state.
        this.hudGlView.setEnableHUDMode(selected);
        if (selected) {
            HUDWAYApp.appEvents.hudSettings.setValue(true);
            return;
        }
        HUDWAYApp.appEvents.hudSettings.setValue(false);
    }

    // Required by PropertyChangeListener but empty; updates arrive through the PropertyBus
    // listener objects bound in onActivityCreated.
    @Override
    public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
    }

    // Shows or hides the console on tap and saves the choice under HUDPanelIsInvisibleSettingKey,
    // which onResume reads back. In save mode a tap runs the activity's save action instead and
    // nothing else changes.
    public final void toggleHudVisibility() {
        Log.i("Action", "tap action");
        if (this.isSaveMode) {
            if (this.getActivity() != null) {
                ((TravelPageActivity) this.getActivity()).saveAction(null);
            }
            return;
        }
        int visibility = this.consoleView.getVisibility();
        // Only VISIBLE (0) and INVISIBLE (4) are handled; GONE skips both branches and only
        // requests layout.
        if (visibility == 0) {
            HUDWAYApp.sessionTracker.analytics.logEvent("close_hud_options");
            this.consoleView.setVisibility(4);
            WindowManager.LayoutParams attributes = this.getActivity().getWindow().getAttributes();
            // FLAG_FULLSCREEN
            attributes.flags |= 0x400;
            this.getActivity().getWindow().setAttributes(attributes);
            // API 14 and up hide the navigation bar; API 11 to 13 only dim the system bars.
            if (Build.VERSION.SDK_INT >= 14) {
                // SYSTEM_UI_FLAG_HIDE_NAVIGATION
                this.getActivity().getWindow().getDecorView().setSystemUiVisibility(2);
            } else if (Build.VERSION.SDK_INT >= 11) {
                // SYSTEM_UI_FLAG_LOW_PROFILE
                this.getActivity().getWindow().getDecorView().setSystemUiVisibility(1);
            }
            SettingsManager.getInstance().setBoolean("HUDPanelIsInvisibleSettingKey", true);
        } else if (visibility == 4) {
            HUDWAYApp.sessionTracker.analytics.logEvent("open_hud_options");
            this.consoleView.setVisibility(0);
            WindowManager.LayoutParams attributes = this.getActivity().getWindow().getAttributes();
            // Showing the console clears the fullscreen flag again.
            attributes.flags &= ~0x400;
            this.getActivity().getWindow().setAttributes(attributes);
            SettingsManager.getInstance().setBoolean("HUDPanelIsInvisibleSettingKey", false);
        }
        // Both layouts are measured again after the console's visibility changes.
        if (this.navigationParentLayout != null) {
            this.navigationParentLayout.requestLayout();
        }
        this.globalLayout.requestLayout();
    }
}
