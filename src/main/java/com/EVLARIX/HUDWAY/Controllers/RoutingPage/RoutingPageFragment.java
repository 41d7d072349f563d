/*
 * Runs the route-planning screen: the user picks a start, finish and optional transit location,
 * requests candidate routes, picks one from a list drawn on the map, and then either downloads its
 * geometry or opens the travel page. loadArguments wires the address panel, the tracks panel and
 * the track adapter to one shared NavigationModel and binds PropertyBus listeners. onPageShown
 * shows location-service alerts, waits for a current location when no endpoint is set, reattaches
 * the map and pushes the model into the panels. pageState.mode drives what is visible: modes 3 and
 * 4 show the tracks panel, and modes 1 and 2 hide it. The public static helpers give outside
 * callback objects access to private state and steps, and releaseResources undoes the
 * settings-manager start and the bindings made on this fragment.
 */
package com.EVLARIX.HUDWAY.Controllers.RoutingPage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;
import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;
import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UIMap.IMapContainerLongClick;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapSwitcher;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.AddRoutesCallback;
import unnamed.AddressDatabase;
import unnamed.AddressPanelFinishListener;
import unnamed.AddressPanelLocationListener;
import unnamed.AddressPanelTracksListener;
import unnamed.BasePageFragment;
import unnamed.CachedRouteCallback;
import unnamed.CancelDialogListener3;
import unnamed.DateTimeText;
import unnamed.DialogCloseListener;
import unnamed.DialogDismissListener;
import unnamed.DisableTrackingAction;
import unnamed.EnableTrackingAction;
import unnamed.FinishPanelClickListener;
import unnamed.GeoTrackSaveCallback;
import unnamed.GpsFix;
import unnamed.GuideOverlay;
import unnamed.LatLng2;
import unnamed.LocationSettingsDialogListener;
import unnamed.LocationSettingsDialogListener2;
import unnamed.MapServiceFactory;
import unnamed.MapTouchListener;
import unnamed.ModelCallback;
import unnamed.NavigationModel;
import unnamed.NavigationUnits;
import unnamed.PanelRefreshAction;
import unnamed.PanelToggleClickListener;
import unnamed.PanelTouchListener;
import unnamed.PromoAlertDismissListener;
import unnamed.ProcessProgressListener;
import unnamed.ProgressCallback;
import unnamed.ProgressPanelListener;
import unnamed.PropertyBus;
import unnamed.PurchaseManager2;
import unnamed.ResultCallback4;
import unnamed.Route;
import unnamed.RouteActionDialogListener;
import unnamed.RoutePresentCallback;
import unnamed.RouteResultCallback2;
import unnamed.RoutingActionListener;
import unnamed.RoutingCleanupAction;
import unnamed.RoutingPageAddressPanel;
import unnamed.RoutingPageState;
import unnamed.RoutingPropertyListener;
import unnamed.RoutingTracksAnimationRunnable;
import unnamed.SaveGeoTrackSuccessCallback;
import unnamed.ServiceError;
import unnamed.SettingsManager;
import unnamed.Stage;
import unnamed.StageProperty;
import unnamed.StartPanelClickListener;
import unnamed.SwapAddressesClickListener;
import unnamed.Track2;
import unnamed.TrackListAdapter;
import unnamed.TrackProperty;
import unnamed.TrackRow2;
import unnamed.TrackSelectionListener;
import unnamed.TracksClickListener;

public class RoutingPageFragment extends BasePageFragment implements IMapContainerLongClick, RoutingActionListener, TrackSelectionListener {
    /**
     * Page mode holder, built with this fragment as its owner. updateTracksPanelVisibility reads
     * its mode, and the address-change actions drop it from 4 back to 1.
     */
    private RoutingPageState pageState = new RoutingPageState(this);
    /**
     * The single model shared by reference with the tracks panel and with the address panel (as
     * geoTrackBuilder), so changes made here are seen by both.
     */
    private NavigationModel routeData = new NavigationModel();
    /**
     * Assigned only through setStage. startTravelPage reads its stageId, so setStage must run
     * before that, and it is nulled again once the travel page is opened.
     */
    private Stage stage;
    /**
     * Set by onPageShown when neither start nor finish is known. applyCurrentLocation acts only
     * while it is true and then clears it, so one location fix is consumed per wait.
     */
    private boolean waitingForLocation = false;
    /**
     * Becomes true when the location-disabled alert is shown. The GPS-only alert appears on a
     * later show only while this is true, and showing it resets the flag, so it appears at most
     * once per disabled alert.
     */
    private boolean gpsOnlyWarningShown = false;

    // Layout objects
    private RelativeLayout showAddressLayout;
    private RoutingPageAddressPanel addressController;
    private UIMapContainer mapContainer;
    private RoutingPageTracksPanel tracksPanel;
    /**
     * Together with finishAddressChanged, marks which endpoint onReturnData just replaced. Both
     * are set true on load and reset in onPageShown after the panels are refreshed.
     */
    private boolean startAddressChanged;
    private boolean finishAddressChanged;
    private TrackListAdapter trackAdapter;
    /**
     * The route currently drawn and acted on by start and download. It is null until a row is
     * chosen and again after the travel page opens.
     */
    private Route selectedTrack;


    @Override
    public final void loadArguments(Bundle arguments) {
        Log.d("RoutingPageFragment", "loadPageWithArguments(Bundle arguments)");
        // Mark session
        HUDWAYApp.sessionTracker.analytics.logScreen("routing");

        // Create array adapter
        this.trackAdapter = new TrackListAdapter(this.getActivity(), R.layout.track_row);

        //initialize strategy for track building
        this.routeData.routeProvider = MapServiceFactory.create(getActivity());

        // Paired with stop in releaseResources.
        HUDWAYApp.settingsManager.start();

        // Find controls for start address panel
        RelativeLayout startAddressLayout = (RelativeLayout) getView().findViewById(R.id.lay_stage_common_address_layout);
        // The address panel is configured by assigning its public fields directly. Each click
        // listener receives the panel itself, so the views must be assigned before any click
        // arrives.
        addressController = new RoutingPageAddressPanel(this.getActivity());
        addressController.rootView = startAddressLayout;
        Button startButton = (Button) addressController.rootView.findViewById(R.id.lay_stage_button_start_address);
        startButton.setOnClickListener(new StartPanelClickListener(addressController));
        Button finishButton = (Button) addressController.rootView.findViewById(R.id.lay_stage_button_finish_address);
        finishButton.setOnClickListener(new FinishPanelClickListener(addressController));
        addressController.startPanelLayout = (LinearLayout) addressController.rootView.findViewById(R.id.lay_stage_address_layout);
        addressController.finishPanelLayout = (RelativeLayout) addressController.rootView.findViewById(R.id.lay_stage_common_address_layout);
        addressController.startPanel = (RelativeLayout) addressController.rootView.findViewById(R.id.lay_stage_revert_layout);
        addressController.startPanel.setOnClickListener(new SwapAddressesClickListener(addressController));
        addressController.startAddressText = (TextView) addressController.rootView.findViewById(R.id.lay_stage_textview_start_address);
        addressController.startAddressText.setText("");
        addressController.finishAddressText = (TextView) addressController.rootView.findViewById(R.id.lay_stage_textview_finish_address);
        addressController.finishAddressText.setText("");
        Button button = (Button) addressController.rootView.findViewById(R.id.lay_stage_button);
        button.setOnClickListener(new TracksClickListener(addressController));

        // These back references let the address panel call this fragment's RoutingActionListener
        // methods and read the same pageState that this page changes.
        addressController.routeController = this;
        addressController.fragmentHolder = this;
        addressController.panelState = pageState;

        // Find controls for show address tracks panel
        this.showAddressLayout = (RelativeLayout) getView().findViewById(R.id.lay_stage_show_address_layout);
        // The show-address layout doubles as the panel's finishPanel: a click toggles it through
        // PanelToggleClickListener, and touches go to PanelTouchListener.
        addressController.finishPanel = this.showAddressLayout;
        addressController.finishPanel.setOnClickListener(new PanelToggleClickListener(addressController));
        addressController.finishPanel.setOnTouchListener(new PanelTouchListener(addressController));
        // The tracks panel is inflated from the layout without a model or adapter. Its onItemClick
        // and updateDownloadButton dereference routeData, trackAdapter and listener, so all three
        // are assigned here before it can be used.
        this.tracksPanel = (RoutingPageTracksPanel) getView().findViewById(R.id.lay_stage_layout_with_tracks);
        this.tracksPanel.routeData = this.routeData;
        this.tracksPanel.trackAdapter = this.trackAdapter;
        this.tracksPanel.trackListView.setAdapter(this.trackAdapter);
        this.tracksPanel.listener = this;

        // Set start location
        this.routeData.setStartLocation(HUDWAYApp.settingsManager.getLocation());

        // Create map controller
        this.mapContainer = (UIMapContainer) this.getView().findViewById(R.id.lay_stage_map);

        // Redirect to login activity
        if (HUDWAYApp.locationHolder.user == null) {
            // With no user, the login page is opened, but loading still continues to the end of
            // this method.
            HUDWAYApp.appEvents.open(null, LoginPageActivity.class);
        }

        // Both flags start true so the first display treats both endpoints as changed.
        this.startAddressChanged = true;
        this.finishAddressChanged = true;

        // listen for location changes
        addressController.geoTrackBuilder = this.routeData;
        // Each binding runs a listener on the address panel when the model's start, finish or
        // transit property changes. The address panel is the owner of these bindings, not this
        // fragment.
        PropertyBus.getInstance().bind(addressController, "StartLocationPropertyKey", addressController.geoTrackBuilder, new AddressPanelLocationListener(addressController));
        PropertyBus.getInstance().bind(addressController, "FinishLocationPropertyKey", addressController.geoTrackBuilder, new AddressPanelFinishListener(addressController));
        PropertyBus.getInstance().bind(addressController, "TransiteLocationPropertyKey", addressController.geoTrackBuilder, new AddressPanelTracksListener(addressController));
    }


    @Override
    public final void onPageShown() {
        Log.d("RoutingPageFragment", "loadPageVisualization()");
        // Check for location service on device
        if (HUDWAYApp.settingsManager.getFixState() != 1) {
            // Show alert
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setMessage(getString(R.string.TrackRecording_user_disabled_location_service_for_device_alert_message_android));
            builder.setPositiveButton(getString(R.string.TrackRecording_settings_button_android), new LocationSettingsDialogListener(this));
            builder.setNegativeButton(R.string.Alerts_cancel_alert_button, new DialogDismissListener(this));
            builder.setCancelable(false);
            AlertDialog alert = builder.create();
            alert.show();
            this.gpsOnlyWarningShown = true;
        } else if (HUDWAYApp.settingsManager.getProviderState() == 0 && this.gpsOnlyWarningShown) {
            // Location service mode is GPS only: show alert
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setMessage(getString(R.string.TrackRecording_location_services_work_in_gps_only_mode_alert_message_android));
            builder.setNegativeButton(getString(R.string.TrackRecording_settings_button_android), new LocationSettingsDialogListener2(this));
            builder.setPositiveButton(R.string.Alerts_ok_alert_button, new DialogCloseListener(this));
            builder.setCancelable(false);
            AlertDialog alert = builder.create();
            alert.show();
            this.gpsOnlyWarningShown = false;
        }

        // Set current location to start location if neither start not finish addresses not set
        if (this.routeData.startLocation == null && this.routeData.finishLocation == null) {
            this.waitingForLocation = true;
            this.getNavigator().showMessageResource(R.string.RoutingController_lock_alert_get_current_location);
            this.getNavigator().setOnCancelListener(new PanelRefreshAction(this));
            PropertyBus.getInstance().bind(this, "CurrentLocationPropertyKey", HUDWAYApp.settingsManager, new RoutingPropertyListener(this));
        } else if (this.getNavigator().getMessage() != null && this.getNavigator().getMessage().equalsIgnoreCase(this.getString(R.string.RoutingController_lock_alert_get_current_location))) {
            this.getNavigator().hide();
        }

        // Update track panel and address panel states
        this.updateTracksPanelVisibility();
        addressController.updatePanelVisibility();

        // The map connector is fetched and loaded on every display because onPageHidden frees the
        // map.
        UIMapConnector mapConnector = UIMapSwitcher.currentMapConnector(getActivity());
        this.mapContainer.loadWithMapConnector(mapConnector);
        this.mapContainer.onResume();
        this.mapContainer.setOnLongClickListener(this);
        // Centres the map on the current position at a scale of 500 without animation, then
        // enables the cursor and the map's long-click and touch handlers.
        this.mapContainer.showCurrentPositionWithNewScale(500f, false);
        this.mapContainer.setCursorType(1);
        this.mapContainer.setOnTouchListener(new MapTouchListener(this));

        // Set view add reflect model state for start address if needed
        addressController.startLocationChange2();
        addressController.finishLocationChange2();
        addressController.onTrackChange();

        this.startAddressChanged = false;
        this.finishAddressChanged = false;

        // Add guide overaly
        GuideOverlay.showGuideOnce("UICreateRouteGuide", (ViewGroup) this.getActivity().findViewById(R.id.main), new EnableTrackingAction(this), new DisableTrackingAction(this), this.getActivity());

        // Update model if tracks are visible and have selection
        if (this.tracksPanel.getVisibility() == View.VISIBLE && this.trackAdapter != null && this.trackAdapter.getCount() > 0) {
            int row = this.trackAdapter.selectedIndex;
            if (row < 0) row = 0;
            this.trackAdapter.setSelectedIndex(row);
            this.selectedTrack = ((TrackRow2) this.trackAdapter.getItem(row)).track;
            this.showSelectedTrackOnMap();
        }

        // Update model if addresses changed
        if (this.startAddressChanged) {
            addressController.startLocationChange2();
        }
        if (this.finishAddressChanged) {
            addressController.finishLocationChange2();
        }
    }


    @Override
    public final void pauseTasks() {
        Log.d("RoutingPageFragment", "preliminaryFreePageVisualization()");
        // The null check covers a pause before loadArguments has assigned the map.
        if (this.mapContainer != null) {
            this.mapContainer.onPause();
        }
    }


    @Override
    public final void onPageHidden() {
        Log.d("RoutingPageFragment", "freePageVisualization()");
        // Free map if any
        if (this.mapContainer != null) {
            // Releases the map when the page is hidden. onPageShown reloads it through a fresh
            // connector.
            this.mapContainer.free();
        }
    }


    @Override
    public final void releaseResources() {
        Log.d("RoutingPageFragment", "freePage()");
        // Remove property listener
        PropertyBus.getInstance().unbind(this);

        HUDWAYApp.settingsManager.stop();
    }


    @Override
    public final void onReturnData(int requestCode, Bundle resultData) {
        Log.d("RoutingPageFragment", "onPageReturnData");
        // The request code comes from openAddressPage: 0 means the start endpoint and 1 means the
        // finish. Both flags are cleared first so only the returned side ends up marked, and a
        // null address leaves both flags false.
        Address address = (Address) resultData.get("address");
        this.startAddressChanged = false;
        this.finishAddressChanged = false;
        if (address != null) {
            Log.d("RoutingPageFragment", "onPageReturnData: address != null");
            if (requestCode == 0) {
                this.routeData.startAddress = address;
                // An address without coordinates keeps the previous start location; the address
                // panel then resolves the start from the new address.
                if (address.getLocation() != null) {
                    this.routeData.startLocation = address.getLocation();
                }
                addressController.resolveStartLocation();
                this.startAddressChanged = true;
                this.getNavigator().hide();
                HUDWAYApp.sessionTracker.analytics.logEvent("start_address");
            } else if (requestCode == 1) {
                Log.d("RoutingPageFragment", "address = " + address.toString());
                this.routeData.finishAddress = address;
                // Mirrors the start branch: the finish location is replaced only when the chosen
                // address carries coordinates.
                if (address.getLocation() != null) {
                    this.routeData.finishLocation = address.getLocation();
                }
                addressController.updateFinishAddress2();
                this.finishAddressChanged = true;
                this.getNavigator().hide();
                HUDWAYApp.sessionTracker.analytics.logEvent("finish_address");
            }
        } else {
            Log.d("RoutingPageFragment", "onPageReturnData: address == null");
        }
    }


    @Override
    public final void onActivityCanceled() {
        Log.d("RoutingPageFragment", "onPageReturnDataWithResultCode");
        // Returning from the address page without a result only removes the lock message, and the
        // model is left unchanged.
        this.getNavigator().hide();
    }


    @Override
    public final void bindActionBar(View actionBar) {
        // Configures the sliding menu's touch mode and menu mode, both with the value 2.
        HUDWAYApp.appEvents.activity.getSlidingMenu().setTouchModeAbove(2);
        HUDWAYApp.appEvents.activity.getSlidingMenu().setMode(2);
    }


    private void openAddressPage(boolean startAddress) {
        // The current address of the chosen side is passed in so the address page can show it. The
        // request code 0 or 1 is what onReturnData later uses to decide which side to update.
        this.getNavigator().hide();
        Address address = startAddress ? this.routeData.startAddress : this.routeData.finishAddress;
        int returnCode = startAddress ? 0 : 1;
        Bundle arguments = new Bundle();
        if (address != null) {
            arguments.putParcelable("address", address);
        }
        Intent intentAddressPageActivity = new Intent(this.getActivity(), AddressPageActivity.class);
        intentAddressPageActivity.putExtra("arguments", arguments);
        this.startActivityForResult(intentAddressPageActivity, returnCode);
        this.getActivity().overridePendingTransition(R.anim.close_activity_page_animation, R.anim.open_activity_page_animation);
    }


    // Рисует на карте выбранный трек
    private void showSelectedTrackOnMap() {
        // At least one point is required because the first and last points become the start and
        // finish markers; with a single point both markers sit on the same spot.
        if (this.selectedTrack != null && this.selectedTrack.getPoints().size() > 0) {
            try {
                // Clear for case if already exists
                this.mapContainer.removeTrackWithKey(UIMapCommon.UIMapTargetTrackKey);
                this.mapContainer.removeStartTrackLocation();
                this.mapContainer.removeFinishTrackLocation();

                // Add track ant mark on it
                int color = Color.rgb(0, 112, 192);
                this.mapContainer.addTrack(this.selectedTrack, color, UIMapCommon.UIMapTargetTrackKey);

                this.mapContainer.showStartTrackLocation(((GpsFix) this.selectedTrack.getPoints().get(0)).location, getResources().getString(R.string.Navigation_start_point_title), false);
                this.mapContainer.showFinishTrackLocation(((GpsFix) this.selectedTrack.getPoints().get(this.selectedTrack.getPoints().size() - 1)).location, getResources().getString(R.string.Navigation_finish_point_title), false);
                this.mapContainer.showInMapViewAllTrack(this.selectedTrack, false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Shows or hides the tracks panel depending on the page mode
    private void updateTracksPanelVisibility() {
        // Mode values other than 1 to 4 leave the panel's visibility as it was.
        switch (this.pageState.mode) {
            case 1:
                this.tracksPanel.setVisibility(View.INVISIBLE);
                break;
            case 2:
                this.tracksPanel.setVisibility(View.INVISIBLE);
                break;
            case 3:
                this.tracksPanel.setVisibility(View.VISIBLE);
                break;
            case 4:
                this.tracksPanel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The provider reports progress to progressListener. Its result is passed to
     * CachedRouteCallback with the model and track, which in turn wraps GeoTrackSaveCallback
     * carrying this fragment, the caller's callback and the same track.
     */
    private void loadTrackGeometry(Route track, ResultCallback4 callback, ProcessProgressListener progressListener) {
        this.routeData.routeProvider.onRouteReady(track, progressListener,
                new CachedRouteCallback(this.routeData, track,
                        new GeoTrackSaveCallback(this, callback, track)));
    }


    private void startTravelPage() {
        // Unlock user actions
        this.getNavigator().hide();

        // A trackId of 0 or below asks the travel page to delete the stage; for example, trackId 0
        // gives need_delete_stage true. Both selectedTrack and stage must be non-null here.
        boolean needDeleteStage = this.selectedTrack.trackId <= 0;
        Bundle arguments = new Bundle();
        arguments.putInt("stage_id", this.stage.stageId);
        arguments.putBoolean("need_delete_stage", needDeleteStage);
        HUDWAYApp.appEvents.open(arguments, TravelPageActivity.class);

        // Return in waiting state
        this.pageState.mode = 1;
        this.addressController.updatePanelVisibility();
        this.addressController.slideOutPanels();

        // Cleanup for new route
        this.mapContainer.removeTrackWithKey(UIMapCommon.UIMapTargetTrackKey);
        this.mapContainer.removeStartTrackLocation();
        this.mapContainer.removeFinishTrackLocation();
        this.selectedTrack = null;
        this.stage = null;
        this.routeData.reset();
        this.routeData.setStartLocation(HUDWAYApp.settingsManager.getLocation());
    }


    private void startOrDownloadRoute() {
        // A cached copy with a positive trackId goes straight to the travel page. Otherwise the
        // page locks with a preparation message and downloads the geometry first, with
        // RouteResultCallback2 receiving the result.
        Track2 trackFromLocalDb = this.routeData.findCachedRoute(this.selectedTrack);
        if (trackFromLocalDb == null || trackFromLocalDb.trackId <= 0) {
            this.getNavigator().showMessageResource(R.string.RoutingController_lock_alert_preparation_to_start);
            this.loadTrackGeometry(this.selectedTrack, new RouteResultCallback2(this), new ProgressCallback(this));
        } else {
            this.startTravelPage();
        }
    }



    /**
     * The stage name comes from the route's own addresses. When that text is empty and the model
     * has both addresses, the model's addresses are used instead.
     */
    public static Stage createStage(RoutingPageFragment owner, Route route) {
        Stage result = new Stage();
        String stageName = NavigationUnits.describeRouteBetween(route.startAddress, route.finishAddress);
        if (stageName.length() == 0 && owner.routeData.startAddress != null && owner.routeData.finishAddress != null) {
            stageName = NavigationUnits.describeRouteBetween(owner.routeData.startAddress, owner.routeData.finishAddress);
        }
        ((StageProperty) result.properties.getProperty(0)).value = stageName;

        ((StageProperty) result.properties.getProperty(5)).setInt(1);
        ((StageProperty) result.properties.getProperty(1)).value = "";
        return result;
    }

    /***
     * Длинный тап на карте.
     *
     * @param mapContainer - UIMapContainer
     * @param position     - точка
     */
    @Override
    public void mapContainerDetectLongClickForMap(UIMapContainer mapContainer, LatLng2 position) {
        Log.i("Action", "long tap on map");

        // Builds a Location with an empty provider name from the long-pressed map point and passes
        // it to the dialog listener.
        Location point = new Location("");
        point.setLatitude(position.latitude);
        point.setLongitude(position.longitude);
        AlertDialog.Builder builder;
        String[] options;
        // With map service setting 1, only start and finish are offered; otherwise transit sits in
        // the middle. Because of this, the same item index means different actions depending on
        // the setting.
        if (SettingsManager.getInstance().getInt("SettingsMapServiceKey") == 1) {
            options = new String[]{getString(R.string.RoutingController_set_start_position_button), getString(R.string.RoutingController_set_finish_position_button)};
        } else {
            options = new String[]{getString(R.string.RoutingController_set_start_position_button), getString(R.string.RoutingController_set_transite_position_button), getString(R.string.RoutingController_set_finish_position_button)};
        }
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.RoutingController_map_action_sheet_title));
        // The value -1 leaves no item preselected, so the listener runs only when the user picks
        // an option.
        builder.setSingleChoiceItems(options, -1, new RouteActionDialogListener(this, point));
        builder.setNegativeButton(getResources().getString(R.string.Alerts_cancel_alert_button), new CancelDialogListener3(this));
        AlertDialog alert = builder.create();
        alert.show();

    }


    @Override
    public final void changeStartAddress() {
        Log.d("Action", "change start address action");
        // Change model state
        if (this.pageState.mode == 4) {
            this.pageState.mode = 1;
            this.trackAdapter.clearSelection();
            this.routeData.clearRoutes();
            this.updateTracksPanelVisibility();
        }
        // Remove track from map
        try {
            this.mapContainer.removeTrackWithKey(UIMapCommon.UIMapTargetTrackKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Open address select screen
        this.openAddressPage(true);
    }


    @Override
    public final void changeFinishAddress() {
        Log.d("Action", "change finish address action");
        // Change model state
        if (this.pageState.mode == 4) {
            this.pageState.mode = 1;
            this.trackAdapter.clearSelection();
            this.routeData.clearRoutes();
            this.updateTracksPanelVisibility();
        }

        // Remove track from map
        try {
            this.mapContainer.removeTrackWithKey(UIMapCommon.UIMapTargetTrackKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Open address select screen
        this.openAddressPage(false);
    }


    @Override
    public final void buildRoute() {
        Log.d("Action", "build route action");
        HUDWAYApp.sessionTracker.analytics.logEvent("build_route");
        // Locks the page with a timed message whose duration is 14, with a bad-connection text
        // attached.
        this.getNavigator().showTimedMessage(R.string.RoutingController_lock_alert_get_geo_tracks, R.string.Network_bad_internet_connection_description, 14);

        // resolve addresses
        if (this.routeData.startAddress != null) {
            AddressDatabase.resolveAddress(this.routeData.startAddress);
        } else if (this.selectedTrack.startAddress != null) {
            AddressDatabase.resolveAddress(this.selectedTrack.startAddress);
        }
        if (this.routeData.finishAddress != null) {
            AddressDatabase.resolveAddress(this.routeData.finishAddress);
        } else if (!this.selectedTrack.finishAddress.isEmpty()) {
            AddressDatabase.resolveAddress(this.selectedTrack.finishAddress);
        }

        // Cancelling the lock runs RoutingCleanupAction.
        this.getNavigator().setOnCancelListener(new RoutingCleanupAction(this));
        this.routeData.clearRoutes();

        // request routes between start and finish locations
        NavigationModel model = this.routeData;
        Address startAddress = this.routeData.startAddress;
        Address finishAddress = this.routeData.finishAddress;
        ModelCallback callback = new RoutePresentCallback(this);
        // Both routes and routeCache are emptied so results from an earlier request cannot mix
        // with the new list.
        model.routes.clear();
        model.routeCache.clear();
        // Routing needs both endpoints, and the transit point is added only when it is set. The
        // provider's answer goes through AddRoutesCallback into RoutePresentCallback.
        if (model.startLocation != null && model.finishLocation != null) {
            Map map = new HashMap<>();
            map.put("GeoNavigatorStartLocationKey", model.startLocation);
            map.put("GeoNavigatorFinishLocationKey", model.finishLocation);
            if (model.transitLocation != null) {
                map.put("GeoNavigatorTransiteLocationKey", model.transitLocation);
            }
            model.routeProvider.clearRoute(startAddress, finishAddress, map, new AddRoutesCallback(model, callback));
        } else {
            // With an endpoint missing, the callback is called at once with a Geo ServiceError
            // using code 3, so no provider request is made.
            callback.onResult(model, new ServiceError("Geo", 3, "Reasone: empty coordinate in GeoTrackBuilder"));
        }
    }

    @Override
    public final void loadActionBar() {
        Log.d("Action", "revert address action");
        // Clears the drawn route and markers, then redraws only the start and finish markers from
        // the model. Each step sits in its own try block so one failure does not stop the next.
        try {
            this.mapContainer.removeTrackWithKey(UIMapCommon.UIMapTargetTrackKey);
            this.mapContainer.removeStartTrackLocation();
            this.mapContainer.removeFinishTrackLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.mapContainer.showStartTrackLocation(this.routeData.startLocation, getResources().getString(R.string.Navigation_start_point_title), false);
        } catch (Exception e) {
        }
        try {
            this.mapContainer.showFinishTrackLocation(this.routeData.finishLocation, getString(R.string.Navigation_finish_point_title), false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Switch model state
        this.pageState.mode = 1;
        this.trackAdapter.clearSelection();
        this.routeData.clearRoutes();
        this.updateTracksPanelVisibility();
    }


    @Override
    public final void refreshStartLocation() {
        // Skipped while the fragment has no activity, since the marker title needs resources. A
        // null start only removes the marker; otherwise the marker is redrawn and the map pans to
        // it with animation.
        if (this.getActivity() != null) {
            this.mapContainer.removeStartTrackLocation();
            if (this.routeData.startLocation != null) {
                this.mapContainer.showStartTrackLocation(this.routeData.startLocation, getResources().getString(R.string.Navigation_start_point_title), false);
                LatLng2 coord = new LatLng2(this.routeData.startLocation.getLatitude(), this.routeData.startLocation.getLongitude());
                mapContainer.showCLLCoordinate(coord, true);
            }
        }
    }

    @Override
    public final void refreshFinishLocation() {
        // Same steps as refreshStartLocation, applied to the finish marker.
        if (this.getActivity() != null) {
            this.mapContainer.removeFinishTrackLocation();
            if (this.routeData.finishLocation != null) {
                this.mapContainer.showFinishTrackLocation(this.routeData.finishLocation, getResources().getString(R.string.Navigation_finish_point_title), false);
                LatLng2 coord = new LatLng2(this.routeData.finishLocation.getLatitude(), this.routeData.finishLocation.getLongitude());
                mapContainer.showCLLCoordinate(coord, true);
            }
        }
    }

    @Override
    public final void refreshTransiteLocation() {
        // Redraws the transit marker and pans to it, or only removes it when the transit location
        // is null.
        this.mapContainer.removeTransiteTrackLocation();
        if (this.routeData.transitLocation != null) {
            this.mapContainer.showTransiteTrackLocation(this.routeData.transitLocation, getResources().getString(R.string.Navigation_transit_point_title), false);
            LatLng2 coord = new LatLng2(this.routeData.transitLocation.getLatitude(), this.routeData.transitLocation.getLongitude());
            mapContainer.showCLLCoordinate(coord, true);
        }
    }

    @Override
    public final void getActionBarContainer() {
        this.updateTracksPanelVisibility();
    }


    @Override
    public final void onSelect(int row) {
        // The row index comes from the tracks panel's click and is used directly as an adapter
        // position.
        this.selectedTrack = ((TrackRow2) this.trackAdapter.getItem(row)).track;
        this.showSelectedTrackOnMap();
    }

    @Override
    public final void onClear() {
        // Starts navigation for the selected route. A user without pro who has not yet seen the
        // promo alert only gets that alert, and the route is not started.
        if (this.selectedTrack != null) {
            boolean isUserLookedAtPromoAlert = SettingsManager.getInstance().getBoolean("SettingsUserLookedAtPromoAlertKey");

            if (!PurchaseManager2.getInstance().isPro() && !isUserLookedAtPromoAlert) {
                if (!isUserLookedAtPromoAlert) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.Purchase_need_purchase_alert_title);
                    builder.setMessage(R.string.Purchase_promo_mode_alert_message);
                    builder.setPositiveButton(R.string.Alerts_ok_alert_button, new PromoAlertDismissListener(this));
                    builder.create().show();
                }
            } else {
                // For pro users, or once the promo was seen, the transit point is cleared before
                // the route is started or downloaded.
                if (this.routeData != null) this.routeData.transitLocation = null;
                this.startOrDownloadRoute();
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Always downloads the extended geometry for the selected route, cached or not, with a
        // progress lock shown on the page.
        if (this.selectedTrack != null) {
            this.getNavigator().showMessageResource(R.string.RoutingController_lock_alert_get_extended_geo_track);
            this.loadTrackGeometry(this.selectedTrack, new SaveGeoTrackSuccessCallback(this), new ProgressPanelListener(this));
        }
    }

    public static void runStartOrDownloadRoute(RoutingPageFragment c) {
        c.startOrDownloadRoute();
    }

    public static void runStartTravelPage(RoutingPageFragment c) {
        c.startTravelPage();
    }

    public static void refreshTracksPanelState(RoutingPageFragment c) {
        c.updateTracksPanelVisibility();
    }

    public static void populateTrackList(RoutingPageFragment c) {
        // Selection is cleared before the model's routes are appended as rows, after which the
        // adapter is notified and an animation is posted to the UI thread.
        c.trackAdapter.clearSelection();

        for (Route t : c.routeData.routes) {
            String name = NavigationUnits.describeRouteBetween(t.startAddress, t.finishAddress);

            // Each route needs at least one point. The value text starts from the last point's
            // speed field formatted with the user's distance unit.
            GpsFix last = (GpsFix) t.getPoints().get(t.getPoints().size() - 1);
            String value = NavigationUnits.formatDistance(last.speed, NavigationUnits.getDistanceUnit());

            // set value on distance
            Date dt = ((TrackProperty) t.properties.getProperty(3)).getDate();
            String dateText = DateTimeText.formatDateTime(c.getActivity(), dt, 5);
            value += ", " + dateText;

            c.trackAdapter.add(new TrackRow2(name, value, t, R.drawable.lay_stage_track_icon, R.drawable.lay_stage_track_icon_selected));
        }
        c.trackAdapter.notifyDataSetChanged();
        c.getActivity().runOnUiThread(new RoutingTracksAnimationRunnable(c));
    }

    public static void applyCurrentLocation(RoutingPageFragment page) {
        // Acts only while onPageShown is waiting: it takes the settings manager's location as the
        // start, clears the flag and hides the lock message if that message is still shown.
        if (page.waitingForLocation) {
            Location loc = HUDWAYApp.settingsManager.getLocation();
            page.routeData.setStartLocation(loc);
            page.waitingForLocation = false;
            if (page.getNavigator().getMessage() != null && page.getNavigator().getMessage().equalsIgnoreCase(page.getString(R.string.RoutingController_lock_alert_get_current_location))) {
                page.getNavigator().hide();
            }
        }
    }

    public static Stage setStage(RoutingPageFragment c, Stage stage) {
        // Returns the stage it stores, so callers can assign and use it in one expression.
        return c.stage = stage;
    }

    public static void selectFirstTrack(RoutingPageFragment c) {
        // With rows present, selects and draws the first route; an empty or missing adapter leaves
        // everything unchanged.
        if (c.trackAdapter != null && c.trackAdapter.getCount() > 0) {
            c.trackAdapter.setSelectedIndex(0);
            c.selectedTrack = ((TrackRow2) c.trackAdapter.getItem(0)).track;
            c.showSelectedTrackOnMap();
        }
    }

    /**
     * These accessors return the live objects held by the fragment, not copies.
     */
    public static RoutingPageState getPageState(RoutingPageFragment c) {
        return c.pageState;
    }

    public static NavigationModel getRouteData(RoutingPageFragment c) {
        return c.routeData;
    }

    public static RoutingPageTracksPanel getTracksPanel(RoutingPageFragment c) {
        return c.tracksPanel;
    }

    public static TrackListAdapter getTrackAdapter(RoutingPageFragment c) { return c.trackAdapter; }

    public static UIMapContainer getMapContainer(RoutingPageFragment c) { return c.mapContainer; }

    public static Stage getStage(RoutingPageFragment f) {return f.stage; }

    public static RoutingPageAddressPanel getAddressController(RoutingPageFragment c) { return c.addressController; }
}
