/*
 * Map screen of a travel session. It shows the route, traveled and remaining distance with a
 * progress bar, speed, the recorder's start time and GPS status. Data comes from a RouteTracker
 * and a TrackRecordingController, taken from TravelPageActivity in onActivityCreated or passed in
 * through setData. While the fragment is resumed, PropertyBus listeners call the four update
 * methods; onPause removes them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;
import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UICommon.CustomTextView;
import com.EVLARIX.HUDWAY.View.UIGPSStatus.UIGPSStatus;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapSwitcher;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

@SuppressLint("ValidFragment")
public final class TravelMapFragment extends Fragment implements PropertyChangeListener {
    /**
     * Static, so every instance shares this one slot. onCreateView first detaches the previous
     * view from its parent, then stores the newly inflated view here.
     */
    private static View cachedView;
    private ProgressBar progressBar;
    public RouteTracker travelData;
    public TrackRecordingController trackRecorder;
    private Track2 track = null;
    /**
     * updateTime posts to this main-looper handler, so the time label is always written on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private CustomTextView startLabel = null;
    private CustomTextView endLabel = null;
    Button navigationButton = null;
    boolean exploreMode = false;
    ImageView positionMarker = null;
    TextView timeView = null;
    private CustomTextView speedView = null;
    private CustomTextView speedUnitsView = null;
    public UIGPSStatus gpsStatus = null;
    public UIMapContainer mapContainer = null;
    TravelFinishListener listener = null;

    /**
     * A null routeTracker keeps the current travelData. Null recorder or listener values still
     * replace the stored ones.
     */
    public final void setData(RouteTracker routeTracker, TrackRecordingController trackRecordingController, TravelFinishListener travelFinishListener) {
        if (routeTracker != null) {
            this.travelData = routeTracker;
        }
        this.trackRecorder = trackRecordingController;
        this.listener = travelFinishListener;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A retained instance keeps its fields when the activity is re-created, so the data
        // references are only dropped in onDestroy.
        setRetainInstance(true);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Overrides whatever setData stored. The host activity must implement
        // TravelFinishListener, or the cast throws ClassCastException.
        this.travelData = TravelPageActivity.peekNavigator();
        this.trackRecorder = TravelPageActivity.getTracker();
        this.listener = (TravelFinishListener) getActivity();
        // Fills every view once. updateDistance and updateTrack dereference travelData, so
        // peekNavigator must have returned a tracker by this point.
        updateSpeed();
        updateTime();
        updateTrack();
        updateDistance();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is kept across re-creations, so detach it from its old parent first
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        }
        // A fresh layout is inflated on every call, so all view fields below point into the new
        // tree.
        cachedView = layoutInflater.inflate(R.layout.travelmapfragment_layout, viewGroup, false);
        this.progressBar = (ProgressBar) cachedView.findViewById(R.id.map_activity_progress_seek_bar);
        this.endLabel = (CustomTextView) cachedView.findViewById(R.id.map_activity_progress_end);
        this.startLabel = (CustomTextView) cachedView.findViewById(R.id.map_activity_progress_start);
        this.navigationButton = (Button) cachedView.findViewById(R.id.navigation_switch_button);
        this.navigationButton.setOnClickListener(new NavigationModeToggleListener(this));
        // The map calls below match the explore branch of NavigationModeToggleListener, so the
        // first click switches to navigation mode.
        this.exploreMode = true;
        this.positionMarker = (ImageView) cachedView.findViewById(R.id.current_position);
        this.timeView = (TextView) cachedView.findViewById(R.id.map_activity_time);
        this.speedView = (CustomTextView) cachedView.findViewById(R.id.map_activity_speed);
        this.speedUnitsView = (CustomTextView) cachedView.findViewById(R.id.map_activity_speed_units);
        ((TextView) cachedView.findViewById(R.id.map_activity_return_hud_button)).setOnClickListener(new HudFragmentOpenListener(this));
        ((TextView) cachedView.findViewById(R.id.map_activity_off_button)).setOnClickListener(new FinishClickListener(this));
        this.gpsStatus = (UIGPSStatus) cachedView.findViewById(R.id.gps_status);
        this.mapContainer = (UIMapContainer) cachedView.findViewById(R.id.map_activity_map);
        // Loads the connector UIMapSwitcher picks for this fragment, resumes the map, and centers
        // it on the current position at scale 1000 with gestures off.
        UIMapConnector mapConnector = UIMapSwitcher.currentMapConnector(this);
        this.mapContainer.loadWithMapConnector(mapConnector);
        this.mapContainer.onResume();
        this.mapContainer.setCursorType(2);
        this.mapContainer.showCurrentPositionWithNewScale(1000.0f, false);
        this.mapContainer.setMultiTouchControls(false);
        return cachedView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        PropertyBus.getInstance().unbind(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume binds new listeners owned by this fragment: track and distance on
        // travelData, location on the settings manager (driving updateSpeed), and time on the
        // recorder.
        PropertyBus.getInstance().bind(this, "ActiveLightTrackPropertyKey", this.travelData, new TrackRefreshListener(this));
        PropertyBus.getInstance().bind(this, "TraveledDistancePropertyKey", this.travelData, new DistanceRefreshListener(this));
        PropertyBus.getInstance().bind(this, "CurrentLocationPropertyKey", HUDWAYApp.settingsManager, new SpeedUpdateListener(this));
        PropertyBus.getInstance().bind(this, TrackRecordingController.timePropertyKey, this.trackRecorder, new ClockRefreshListener(this));
        this.gpsStatus.observeCurrentLocation(HUDWAYApp.settingsManager);
    }

    @Override
    public final void onDestroyView() {
        UIGPSStatus status = this.gpsStatus;
        // Releases the bindings owned by gpsStatus and frees the map before the superclass tears
        // down the view.
        PropertyBus.getInstance().unbind(status);
        this.mapContainer.free();
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // Drops the data and listener references, so the retained fragment holds none of them
        // after destruction.
        PropertyBus.getInstance().unbind(this);
        this.travelData = null;
        this.trackRecorder = null;
        this.listener = null;
        super.onDestroy();
    }

    @Override
    public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
    }

    /**
     * Example: traveled 3000 and remaining 1000 give a total of 4000, so progress is (4000 - 1000)
     * / 4000 = 0.75 and the bar shows 75. When both are 0, 0/0 is NaN and the bar is set to 0.
     */
    protected final void updateDistance() {
        double traveled = this.travelData.traveledDistance;
        double remaining = this.travelData.distanceAlongTrack;
        if (this.startLabel != null) {
            this.startLabel.setText(NavigationUnits.formatDistance(traveled, NavigationUnits.getDistanceUnit()));
        }
        String formatDistance = NavigationUnits.formatDistance(remaining, NavigationUnits.getDistanceUnit());
        // A remaining distance that is a number gets a leading minus. NaN is shown as formatted,
        // without the sign.
        if (!Double.isNaN(remaining)) {
            formatDistance = "-".concat(String.valueOf(formatDistance));
        }
        if (this.endLabel != null) {
            this.endLabel.setText(formatDistance);
        }
        double total = traveled + remaining;
        double progress = (total - remaining) / total;
        if (this.progressBar != null) {
            if (!Double.isNaN(progress)) {
                this.progressBar.setProgress((int) (progress * 100.0d));
            } else {
                this.progressBar.setProgress(0);
            }
        }
    }

    final void updateTrack() {
        // This local variable is the active track part, which the final call fits into view. The
        // field this.track holds the light track, which is the one drawn.
        Track track = this.travelData.activeTrackPart;
        this.track = this.travelData.activeLightTrack;
        // Only a light track with at least one point is drawn, in RGB (0, 112, 192), with start
        // and finish markers at its first and last points. The fit below runs in every case.
        if (this.track != null && this.track.getPoints().size() > 0) {
            this.mapContainer.addTrack(this.track, Color.rgb(0, 112, 192), UIMapCommon.UIMapTargetTrackKey);
            int size = this.track.getPoints().size();
            GpsFix firstPoint = (GpsFix) this.track.getPoints().get(0);
            GpsFix lastPoint = (GpsFix) this.track.getPoints().get(size - 1);
            if (firstPoint != null && lastPoint != null) {
                this.mapContainer.showStartTrackLocation(firstPoint.location, HUDWAYApp.appContext.getResources().getString(R.string.Navigation_start_point_title), false);
                this.mapContainer.showFinishTrackLocation(lastPoint.location, HUDWAYApp.appContext.getResources().getString(R.string.Navigation_finish_point_title), false);
            }
        }
        this.mapContainer.showInMapViewAllTrack(track, true);
    }

    final void updateSpeed() {
        float speed = HUDWAYApp.settingsManager.getSpeed();
        if (this.speedView != null) {
            this.speedView.setText(NavigationUnits.formatSpeed(speed, NavigationUnits.getDistanceUnit()));
        }
        if (this.speedUnitsView != null) {
            this.speedUnitsView.setText(NavigationUnits.getSpeedUnitName(NavigationUnits.getDistanceUnit()));
        }
    }

    final void updateTime() {
        // The runnable reads trackRecorder when it runs, not at the moment of posting.
        this.handler.post(new TimeUpdateRunnable(this));
    }
}
