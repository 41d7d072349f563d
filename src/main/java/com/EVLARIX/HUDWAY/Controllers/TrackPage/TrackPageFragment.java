/*
 * Shows one recorded track's results as a page: a list of its properties, a map of its route, a
 * vehicle-type picker, toggles for sharing it to Facebook, Twitter and VK, and menu actions to
 * publish, email, open in a browser or delete it. loadArguments picks the track, either loading it
 * locally by track_id or requesting it by track_server_id, and onPageShown then binds the views,
 * measures the map, bottom and social strips, draws the route and builds the three share actions,
 * so it relies on track and session being set first. The layout is driven by viewState: states 1
 * and 2 show the map at its measured height, states 3 and 4 stretch it down the screen, and the
 * even states also show the bottom bar. loadActionBar chooses the state from the share flags and
 * applyViewState draws it, while network work runs as SocialActionList chains whose cancel
 * callbacks are handed to the navigator. The public static accessors give the separate listener
 * classes read and write access to the private fields.
 */
package com.EVLARIX.HUDWAY.Controllers.TrackPage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UICommon.CustomScrollView;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapSwitcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.TrackUpdateCallback;
import unnamed.ShowOptionsClickListener;
import unnamed.HideOptionsClickListener;
import unnamed.TrackLoadCallback;
import unnamed.ShowOptionsActionListener;
import unnamed.CancelDialogListener;
import unnamed.HideKeyboardCancelListener;
import unnamed.RenameListener;
import unnamed.InputShowListener;
import unnamed.CancelTaskCallback;
import unnamed.DismissDialogListener;
import unnamed.TrackMenuClickListener;
import unnamed.DialogDismissClearListener;
import unnamed.DeleteTrackConfirmListener;
import unnamed.CancelDeleteListener;
import unnamed.UiProgressListener;
import unnamed.PublishResultListener;
import unnamed.ResetUploadCallback;
import unnamed.ProgressUpdateListener;
import unnamed.PublishCallback;
import unnamed.ShareStepListener;
import unnamed.SocialActionProgressListener;
import unnamed.PublishFailureCallback;
import unnamed.UploadCancelCallback;
import unnamed.ShareResultCallback;
import unnamed.SocialShareFinishListener;
import unnamed.ProgressListener3;
import unnamed.PostResultCallback;
import unnamed.SaveTrackClickListener;
import unnamed.CancelClickListener;
import unnamed.ShareFacebookClickListener;
import unnamed.ShareTwitterClickListener;
import unnamed.ShareVkClickListener;
import unnamed.VehicleTypeClickListener;
import unnamed.ResultCallback;
import unnamed.TrackResultAdapter;
import unnamed.TrackRow;
import unnamed.DateTimeText;
import unnamed.PropertySource;
import unnamed.ServiceError;
import unnamed.GpsFix;
import unnamed.StageResultInfoRequest;
import unnamed.FacebookStageResultAction;
import unnamed.OpenLinkAction;
import unnamed.PublishStageResultAction;
import unnamed.SendEmailStageResult;
import unnamed.SocialAction2;
import unnamed.SocialActionList;
import unnamed.SocialActionDao;
import unnamed.SocialHelper;
import unnamed.TwitterPostStage;
import unnamed.VkPostStage;
import unnamed.Stage;
import unnamed.StageManager;
import unnamed.Track2;
import unnamed.TrackProperty;
import unnamed.TrackManager;
import unnamed.BasePageFragment;

@SuppressLint("InflateParams")
public class TrackPageFragment extends BasePageFragment implements AdapterView.OnItemClickListener {
    /**
     * Null until loadArguments sets it, and stays null when a local load by track_id finds
     * nothing; onPageShown's map step checks for that.
     */
    public Track2 track = null;
    /**
     * Handed to every PublishStageResultAction built here; set from outside through
     * setTrackLoader.
     */
    public Stage trackLoader = null;
    /**
     * Set only through markNeedsRefresh and read through isRefreshNeeded; nothing in this class
     * reads it directly.
     */
    private boolean needsRefresh = false;
    /**
     * These three flags are raised only through markFacebookDone, markTwitterDone and markVkDone,
     * and nothing here lowers them.
     */
    private boolean facebookDone = false;
    private boolean twitterDone = false;
    private boolean vkDone = false;
    /**
     * Layout state read by applyViewState: 1 is the normal map with the bottom bar hidden, 2 the
     * normal map with the bar shown, 3 the stretched map with the bar hidden, 4 the stretched map
     * with the bar shown; any other value leaves the layout untouched.
     */
    public int viewState = 1;
    /**
     * Set from the isShowNewTrack argument; a new track starts in state 2, hides the back button
     * and turns cancel into a delete prompt.
     */
    public boolean isNewTrack = false;
    public boolean needDeleteStage = false;
    public FacebookStageResultAction facebookShare;
    public TwitterPostStage twitterShare;
    public VkPostStage vkShare;
    /**
     * Taken from the app's shared location holder; its user is passed to every publish and share
     * action, and its actions list feeds runSaveChain and isRemote.
     */
    public SocialHelper session;
    /**
     * True while session.actions reports a positive processCount, as recomputed in loadActionBar.
     */
    public boolean isRemote;
    public PropertySource vehicleTypeHelper;
    /**
     * Per-network selection flags; updateShareIcons forces one to true when its share already has
     * a database id, and only cancelAction clears them.
     */
    public boolean facebookChecked;
    public boolean twitterChecked;
    public boolean vkChecked;
    /**
     * Created on the thread that constructs the fragment and bound to that thread's looper;
     * exposed to listeners through getHandler.
     */
    private Handler handler = new Handler();
    private ListView propertiesList;
    private RelativeLayout fullScreenLayout;
    private LinearLayout bottomLayout;
    private RelativeLayout mapLayout;
    private LinearLayout socialNetworkLayout;
    private TrackResultAdapter resultAdapter;
    private Button mapButton;
    private Button okButton;
    private Button cancelButton;
    private Button facebookButton;
    private Button twitterButton;
    private Button vkButton;
    private ImageView facebookIcon;
    private ImageView twitterIcon;
    private ImageView vkIcon;
    private LinearLayout vehicleTypeLayout;
    private TextView vehicleTypeText;
    private CustomScrollView scrollView;
    private ImageView mapHideButton;
    private TextView actionBarTitle;
    /**
     * Cached menu dialog; showOptionsAction builds a new one only while this is null.
     */
    private AlertDialog optionsDialog;
    private ImageButton optionsButton;
    private UIMapContainer mapContainer;
    private View footerView;
    /**
     * Property of type 7 that holds the chosen vehicle type; vehicleTypeHelper renders its text.
     */
    private TrackProperty resultInfo;
    /**
     * Given as the thumbnail to every queued share action in runSaveChain.
     */
    public Bitmap defaultPhoto;
    /**
     * Natural heights measured in onPageShown; applyViewState uses them as the base for sizing the
     * map and the list in every state.
     */
    private int mapHeight;
    private int bottomHeight;
    private int socialHeight;

    // Accessors used by the page's listener classes.

    // Always goes back to the default layout state, whatever is passed.
    public static int resetViewState(TrackPageFragment fragment, int viewState) {
        fragment.viewState = 1;
        return 1;
    }

    /**
     * Clearing the cached dialog makes the next showOptionsAction rebuild its entries, which
     * depend on whether the track is already published.
     */
    public static AlertDialog clearOptionsDialog(TrackPageFragment fragment, AlertDialog dialog) {
        fragment.optionsDialog = null;
        return null;
    }

    public static String getActionDescription(TrackPageFragment fragment, String format, String action) {
        return fragment.buildDescription(format, action);
    }

    public static FacebookStageResultAction setFacebookShare(TrackPageFragment fragment, FacebookStageResultAction share) {
        fragment.facebookShare = share;
        return share;
    }

    public static TwitterPostStage setTwitterShare(TrackPageFragment fragment, TwitterPostStage share) {
        fragment.twitterShare = share;
        return share;
    }

    public static VkPostStage setVkShare(TrackPageFragment fragment, VkPostStage share) {
        fragment.vkShare = share;
        return share;
    }

    public static Stage setTrackLoader(TrackPageFragment fragment, Stage loader) {
        fragment.trackLoader = loader;
        return loader;
    }

    public static Track2 getTrack(TrackPageFragment fragment) {
        return fragment.track;
    }

    public static Track2 setTrack(TrackPageFragment fragment, Track2 track) {
        fragment.track = track;
        return track;
    }

    public static void startSaveChain(TrackPageFragment fragment, ResultCallback onComplete) {
        fragment.runSaveChain(onComplete);
    }

    public static void showError(TrackPageFragment fragment, ServiceError error) {
        HUDWAYApp.appEvents.showError(error, fragment.getActivity());
    }

    /**
     * Like the other mark and clear accessors below, the value argument is ignored and the field
     * is set to a fixed value.
     */
    public static boolean markNeedsRefresh(TrackPageFragment fragment, boolean value) {
        fragment.needsRefresh = true;
        return true;
    }

    public static void refreshShareIcons(TrackPageFragment fragment) {
        fragment.updateShareIcons();
    }

    public static boolean markVkDone(TrackPageFragment fragment, boolean value) {
        fragment.vkDone = true;
        return true;
    }

    public static TwitterPostStage getTwitterShare(TrackPageFragment fragment) {
        return fragment.twitterShare;
    }

    public static boolean markFacebookDone(TrackPageFragment fragment, boolean value) {
        fragment.facebookDone = true;
        return true;
    }

    public static VkPostStage getVkShare(TrackPageFragment fragment) {
        return fragment.vkShare;
    }

    public static boolean markTwitterDone(TrackPageFragment fragment, boolean value) {
        fragment.twitterDone = true;
        return true;
    }

    public static TrackResultAdapter getResultAdapter(TrackPageFragment fragment) {
        return fragment.resultAdapter;
    }

    /**
     * loadActionBar sets this flag again from the session's pending action count.
     */
    public static boolean clearRemote(TrackPageFragment fragment, boolean value) {
        fragment.isRemote = false;
        return false;
    }

    public static TrackProperty getResultInfo(TrackPageFragment fragment) {
        return fragment.resultInfo;
    }

    public static PropertySource getVehicleTypeHelper(TrackPageFragment fragment) {
        return fragment.vehicleTypeHelper;
    }

    public static TextView getVehicleTypeText(TrackPageFragment fragment) {
        return fragment.vehicleTypeText;
    }

    public static void confirmDelete(TrackPageFragment fragment) {
        fragment.showDeleteConfirm();
    }

    /**
     * The progress text and the cancel callback are set before start5(), so the user can cancel
     * from the first progress update.
     */
    public static void publishTrack(TrackPageFragment fragment) {
        Activity activity = fragment.getActivity();
        PublishStageResultAction publish = new PublishStageResultAction(fragment.trackLoader, fragment.track,
                fragment.session.user);
        // The message text comes from a string resource whose name is built from the action's
        // category and name; when no such resource exists the message is empty.
        String description = fragment.buildDescription(publish.name, publish.category);
        fragment.getNavigator().showMessage(description);
        publish.setProgressListener(new UiProgressListener(fragment, activity));
        publish.setListener(new PublishResultListener(fragment));
        fragment.getNavigator().setOnCancelListener(new ResetUploadCallback(fragment, publish));
        publish.start5();
    }

    /**
     * Hides any navigator message, then runs an interactive chain of at most two steps: publish
     * when the track has no positive serverId, then send by email. Progress goes to
     * ProgressUpdateListener and the outcome to PublishCallback, and the navigator's cancel is
     * wired to the chain before it starts.
     */
    public static void sendTrackByEmail(TrackPageFragment fragment) {
        Activity activity = fragment.getActivity();
        fragment.getNavigator().hide();
        SocialActionList chain = new SocialActionList();
        chain.interactive = true;
        // An unpublished track is published before it is sent.
        if (fragment.track.serverId <= 0) {
            chain.addLast(new PublishStageResultAction(fragment.trackLoader, fragment.track, fragment.session.user));
        }
        chain.addLast(new SendEmailStageResult(fragment.track, fragment.getActivity()));
        chain.setProgressListener(new ProgressUpdateListener(fragment, activity));
        chain.setListener(new PublishCallback(fragment));
        fragment.getNavigator().setOnCancelListener(new UploadCancelCallback(fragment, chain));
        chain.start5();
    }

    /**
     * Same chain shape as sendTrackByEmail, but the last step opens the track's link, and progress
     * and outcome go to SocialActionProgressListener and PublishFailureCallback.
     */
    public static void openTrackInBrowser(TrackPageFragment fragment) {
        fragment.getNavigator().hide();
        SocialActionList chain = new SocialActionList();
        chain.interactive = true;
        // An unpublished track is published before it is opened.
        if (fragment.track.serverId <= 0) {
            chain.addLast(new PublishStageResultAction(fragment.trackLoader, fragment.track, fragment.session.user));
        }
        chain.addLast(new OpenLinkAction(fragment.track, fragment.getActivity()));
        chain.setProgressListener(new SocialActionProgressListener(fragment));
        chain.setListener(new PublishFailureCallback(fragment));
        fragment.getNavigator().setOnCancelListener(new UploadCancelCallback(fragment, chain));
        chain.start5();
    }

    public static boolean isRefreshNeeded(TrackPageFragment fragment) {
        return fragment.needsRefresh;
    }

    public static RelativeLayout getFullScreenLayout(TrackPageFragment fragment) {
        return fragment.fullScreenLayout;
    }

    public static FacebookStageResultAction getFacebookShare(TrackPageFragment fragment) {
        return fragment.facebookShare;
    }

    public static SocialHelper getSession(TrackPageFragment fragment) {
        return fragment.session;
    }

    public static boolean isFacebookDone(TrackPageFragment fragment) {
        return fragment.facebookDone;
    }

    public static boolean isTwitterDone(TrackPageFragment fragment) {
        return fragment.twitterDone;
    }

    public static boolean isVkDone(TrackPageFragment fragment) {
        return fragment.vkDone;
    }

    public static Handler getHandler(TrackPageFragment fragment) {
        return fragment.handler;
    }

    public static void refreshLayout(TrackPageFragment fragment) {
        fragment.applyViewState();
    }

    public static boolean isShowingNewTrack(TrackPageFragment fragment) {
        return fragment.isNewTrack;
    }

    public static Stage getTrackLoader(TrackPageFragment fragment) {
        return fragment.trackLoader;
    }

    @Override
    public final void loadArguments(Bundle arguments) {
        // Logs the page view to analytics before any argument is read.
        HUDWAYApp.sessionTracker.analytics.logEvent("track");

        innerLoadArguments(arguments);
    }

    /**
     * Both kinds of track get the vehicle-type helper. A positive track_id loads a local track. Otherwise an empty
     * Track2 is created and the result is requested by track_server_id. In that case the request's
     * cancel callback is registered before it starts.
     */
    private void innerLoadArguments(Bundle arguments) {
        // Missing keys default to 0 or false, so a bundle with neither id takes the remote branch
        // with server id 0.
        int loadedObjectId = arguments.getInt("track_id", 0);
        int loadedObjectServerId = arguments.getInt("track_server_id", 0);
        int stageServerId = arguments.getInt("stage_server_id", 0);
        needDeleteStage = arguments.getBoolean("isNeedDeleteStageObj", false);
        isNewTrack = arguments.getBoolean("isShowNewTrack", false);
        // A new track starts with the bottom bar shown.
        if (isNewTrack) {
            viewState = 2;
        }

        session = HUDWAYApp.locationHolder;
        // Created before either branch, so onPageShown can always copy the track's vehicle value
        // into it.
        resultInfo = new TrackProperty(7);
        vehicleTypeHelper = new PropertySource(getActivity(), resultInfo);
        if (loadedObjectId > 0) {
            track = TrackManager.getInstance().loadTrackFull(loadedObjectId);
            if (track != null) {
                // The track's syncState selects the stage to fetch in the background;
                // TrackUpdateCallback receives the result.
                StageManager.getInstance().fetchStageAsync(track.syncState,
                        new TrackUpdateCallback(this));
            } else {
                Log.d("TrackPage", "_track == null");
            }
        } else {
            // An empty Track2 keeps track non-null while the result request runs.
            track = new Track2();
            StageResultInfoRequest stageResultInfo = StageResultInfoRequest.create(loadedObjectServerId,
                    HUDWAYApp.locationHolder.user);
            getNavigator().setOnCancelListener(new CancelTaskCallback(this, stageResultInfo));
            // stage_server_id is passed on to the listener that receives the request's result.
            stageResultInfo.setListener(new ShareStepListener(this, stageServerId));
            stageResultInfo.start5();
        }
    }

    /**
     * Runs on every show: rebuilds the adapter, finds the views, wires the buttons, measures the
     * strips, loads the map, fills title and vehicle type, creates the share actions and draws the
     * route.
     */
    @Override
    public final void onPageShown() {
        getNavigator().hide();
        // Rebuilt here because onPageHidden clears the previous adapter; it reads the current
        // track.
        resultAdapter = new TrackResultAdapter(getActivity(), R.layout.track_result_row, track);

        propertiesList = (ListView) getView().findViewById(R.id.track_properties_list);
        fullScreenLayout = (RelativeLayout) getView().findViewById(R.id.track_result_full_screen_layout);
        bottomLayout = (LinearLayout) getView().findViewById(R.id.track_result_bottom_layout);
        mapLayout = (RelativeLayout) getView().findViewById(R.id.track_result_map_layout);
        socialNetworkLayout = (LinearLayout) getView().findViewById(R.id.track_result_social_network_layout);
        mapButton = (Button) getView().findViewById(R.id.track_result_map_button);
        okButton = (Button) getView().findViewById(R.id.track_result_ok_button);
        cancelButton = (Button) getView().findViewById(R.id.track_result_cancel_button);
        facebookButton = (Button) getView().findViewById(R.id.track_result_facebook_button);
        twitterButton = (Button) getView().findViewById(R.id.track_result_twitter_button);
        vkButton = (Button) getView().findViewById(R.id.track_result_vk_button);
        facebookIcon = (ImageView) getView().findViewById(R.id.track_result_facebook_icon);
        twitterIcon = (ImageView) getView().findViewById(R.id.track_result_twitter_icon);
        vkIcon = (ImageView) getView().findViewById(R.id.track_result_vk_icon);
        vehicleTypeLayout = (LinearLayout) getView().findViewById(R.id.track_result_vehicle_type_layout);
        vehicleTypeText = (TextView) getView().findViewById(R.id.track_result_vihicle_type_textview);
        scrollView = (CustomScrollView) getView().findViewById(R.id.track_result_scrollview);
        mapHideButton = (ImageView) getView().findViewById(R.id.track_result_map_hide_button);

        okButton.setOnClickListener(new SaveTrackClickListener(this));

        cancelButton.setOnClickListener(new CancelClickListener(this));

        facebookButton.setOnClickListener(new ShareFacebookClickListener(this));

        twitterButton.setOnClickListener(new ShareTwitterClickListener(this));

        vkButton.setOnClickListener(new ShareVkClickListener(this));

        vehicleTypeLayout.setOnClickListener(new VehicleTypeClickListener(this));

        mapButton.setOnClickListener(new ShowOptionsClickListener(this));

        mapHideButton.setOnClickListener(new HideOptionsClickListener(this));

        // Inflated on each show; applyViewState removes it from the list in state 3.
        footerView = View.inflate(getActivity(),
                R.layout.track_page_list_view_footer,
                null);

        // measure(0, 0) passes UNSPECIFIED specs, so each strip reports its natural height rather
        // than a size imposed by its parent.
        mapLayout.measure(0, 0);
        mapHeight = mapLayout.getMeasuredHeight();
        bottomLayout.measure(0, 0);
        bottomHeight = bottomLayout.getMeasuredHeight();
        socialNetworkLayout.measure(0, 0);
        socialHeight = socialNetworkLayout.getMeasuredHeight();

        // Starts the page scrolled to the top.
        scrollView.scrollTo(0, 0);

        mapContainer = (UIMapContainer) getView().findViewById(R.id.track_result_map);

        // The container is loaded with the current map connector and resumed here; pauseTasks
        // frees it again.
        UIMapConnector mapConnector = UIMapSwitcher.currentMapConnector(getActivity());

        mapContainer.loadWithMapConnector(mapConnector);
        mapContainer.onResume();

        // This runs before the list gets its adapter, so states 1 and 2 size the list from 0 rows
        // here; the list height is set again further down once the adapter is attached.
        applyViewState();

        Date date;
        // Property 4 holds the track's date; a missing or mistyped property falls back to the
        // epoch, Date(0).
        try {
            TrackProperty rawProperty = (TrackProperty) track.properties.getProperty(4);
            Date d = rawProperty.getDate();
            date = d;
        } catch (Exception e) {
            date = new Date(0);
            e.printStackTrace();
        }

        // The action bar may not be bound yet; actionBarTitle stays null until bindActionBar runs.
        if (actionBarTitle != null) {
            actionBarTitle.setText(DateTimeText.formatLocalDateTime(getActivity(), date, 2));
        }

        propertiesList.setAdapter(resultAdapter);
        propertiesList.setOnItemClickListener(this);

        // Copies the track's vehicle type into resultInfo so the helper's text matches it; any
        // failure selects 0.
        try {
            TrackProperty rawProperty = (TrackProperty) track.properties.getProperty(7);
            int vehicle = rawProperty.getInt();
            resultInfo.setInt(vehicle);
        } catch (Exception e) {
            resultInfo.setInt(0);
        }
        vehicleTypeText.setText(vehicleTypeHelper.getText());

        // One share action per network, each given fullScreenLayout; updateShareIcons and
        // loadActionBar read their dbId, so they must exist before either runs.
        facebookShare = new FacebookStageResultAction(track, session.user, this, fullScreenLayout);
        twitterShare = new TwitterPostStage(track, session.user, this, fullScreenLayout);
        vkShare = new VkPostStage(track, session.user, this, fullScreenLayout);

        // Stored share records are loaded with the Facebook action as argument; TrackLoadCallback
        // receives the outcome.
        SocialActionDao.getInstance().loadFromDatabase(facebookShare, new TrackLoadCallback(this));

        // Sets the list to the full height of its rows, now that the adapter is attached.
        ListView list = propertiesList;
        if (list.getAdapter() != null) {
            int height = setListViewHeight(list);
            ViewGroup.LayoutParams params = list.getLayoutParams();
            params.height = height;
            list.setLayoutParams(params);
            list.requestLayout();
        }

        Track2 model = track;
        // A track with no points skips the map drawing; otherwise the route is drawn, the view is
        // fitted to it, and the first and last GpsFix become the start and finish markers.
        if (model != null && model.getPoints().size() > 0) {
            mapContainer.addTrack(model, Color.rgb(0, 112, 192), UIMapCommon.UIMapTargetTrackKey);
            mapContainer.showInMapViewAllTrack(model, false);
            mapContainer.showStartTrackLocation(((GpsFix) model.getPoints().get(0)).location,
                    getString(R.string.Navigation_start_point_title),
                    false);
            mapContainer.showFinishTrackLocation(((GpsFix) model.getPoints().get(model.getPoints().size() - 1)).location,
                    getString(R.string.Navigation_finish_point_title),
                    false);
        }
    }

    /**
     * Releases the map container that onPageShown loaded.
     */
    @Override
    public final void pauseTasks() {
        mapContainer.free();
    }

    /**
     * Empties the adapter; onPageShown creates a new one on the next show.
     */
    @Override
    public final void onPageHidden() {
        resultAdapter.clear();
    }

    @Override
    public final void releaseResources() {

    }

    /**
     * For a new track the title shows the current time and the back button is hidden, 4 being
     * View.INVISIBLE; onPageShown overwrites the title with the track's date if it runs after
     * this.
     */
    @Override
    public final void bindActionBar(View bar) {

        actionBarTitle = (TextView) bar.findViewById(R.id.track_results_actionbar_title);
        Button backButton = (Button) bar.findViewById(R.id.back_button);

        if (isNewTrack) {
            actionBarTitle.setText(DateTimeText.formatLocalDateTime(getActivity(), new Date(System.currentTimeMillis()), 2));
            backButton.setVisibility(4);
        }

        optionsButton = (ImageButton) bar.findViewById(R.id.track_results_actionbar_options_button);
        optionsButton.setOnClickListener(new ShowOptionsActionListener(this));

        HUDWAYApp.appEvents.activity.getSlidingMenu().setTouchModeAbove(2);
    }

    /**
     * Only rows of type 6 react; positions at or past the adapter's count and every other row type
     * do nothing.
     */
    public void onItemClick(AdapterView parent, View selected, int fromIndex, long p4) {
        Log.i("Action", "item click");
        if (fromIndex < resultAdapter.getCount()) {
            TrackRow row = (TrackRow) resultAdapter.getItem(fromIndex);
            switch (row.rowType) {
                // Description row: edit it in a dialog.
                case 6:
                    View writeDiescriptionView = LayoutInflater.from(getActivity()).inflate(R.layout.new_stage_edit_description_dialog, null);
                    final EditText edit = (EditText) writeDiescriptionView.findViewById(R.id.new_stage_edit_description_dialog_text);
                    // The field is pre-filled with the row's current description.
                    edit.setText((((TrackRow) resultAdapter.getItem(fromIndex)).description));
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edit, 1);
                    edit.setText((((TrackRow) resultAdapter.getItem(fromIndex)).description));
                    edit.requestFocus();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // The dialog cannot be dismissed by the back key or an outside touch; the
                    // positive button hands the row index, the text field and the dialog view to
                    // RenameListener, and a negative button, a cancel listener and a show listener
                    // are attached as well.
                    builder.setCancelable(false)
                            .setTitle(getResources().getString(R.string.Propertys_propertyKetboardPlaceholderTrackPropTypeDescription))
                            .setView(writeDiescriptionView)
                            .setPositiveButton(getString(R.string.Alerts_ok_alert_button),
                                    new RenameListener(this, fromIndex, edit, writeDiescriptionView))
                            .setNegativeButton(getResources().getString(R.string.Localizable_cancel_button),
                                    new HideKeyboardCancelListener(this, writeDiescriptionView))
                            .setOnCancelListener(new CancelDialogListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new InputShowListener(this, edit));
                    dialog.show();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Recomputes isRemote and the share icons, then shows or hides the bottom bar while keeping
     * the map size: states 1 and 2 swap with each other, as do 3 and 4.
     */
    public void loadActionBar() {
        if (session.actions.processCount > 0) {
            isRemote = true;
        } else {
            isRemote = false;
        }

        updateShareIcons();

        // On a saved track with nothing selected, the bar is hidden.
        if (!facebookChecked && !twitterChecked && !vkChecked && !isNewTrack) {
            if (viewState == 2) {
                viewState = 1;
                applyViewState();
            } else if (viewState == 4) {
                viewState = 3;
                applyViewState();
            }
        } else {
            // A selected network whose share has no database id is still pending, so the bar is
            // shown; for example facebookChecked with facebookShare.dbId 0 moves state 3 to 4.
            // When every selected share is stored, or a new track has nothing selected, the bar is
            // hidden.
            if ((facebookShare.dbId == 0 && facebookChecked) || ( twitterShare.dbId == 0 && twitterChecked)
                    || (vkShare.dbId == 0 && vkChecked)) {
                if (viewState == 1) {
                    viewState = 2;
                    applyViewState();
                } else if (viewState == 3) {
                    viewState = 4;
                    applyViewState();
                }
            } else {
                if (viewState == 2) {
                    viewState = 1;
                    applyViewState();
                } else if (viewState == 4) {
                    viewState = 3;
                    applyViewState();
                }
            }
        }
    }

    /**
     * Needs onPageShown to have found the views and measured the strips, since every branch
     * dereferences them.
     */
    public void applyViewState() {
        switch (viewState) {
            case 1:
                bottomLayout.setVisibility(LinearLayout.INVISIBLE);
                mapHideButton.setVisibility(ImageView.INVISIBLE);
                mapButton.setVisibility(Button.VISIBLE);
                ViewGroup.LayoutParams params = mapLayout.getLayoutParams();
                params.height = mapHeight;
                mapLayout.setLayoutParams(params);
                scrollView.setScrollingEnabled(true);
                ViewGroup.LayoutParams params2 = propertiesList.getLayoutParams();
                // State 1 sizes the list to its rows alone, with no room for the bottom bar.
                params2.height = setListViewHeight(propertiesList);
                propertiesList.setLayoutParams(params2);
                propertiesList.requestLayout();
                mapLayout.requestLayout();
                break;

            case 2:
                bottomLayout.setVisibility(LinearLayout.VISIBLE);
                mapHideButton.setVisibility(ImageView.INVISIBLE);
                mapButton.setVisibility(Button.VISIBLE);
                ViewGroup.LayoutParams params3 = mapLayout.getLayoutParams();
                params3.height = mapHeight;
                mapLayout.setLayoutParams(params3);
                scrollView.setScrollingEnabled(true);
                ViewGroup.LayoutParams params4 = propertiesList.getLayoutParams();
                // The list is its rows' full height plus the bottom bar's height, so
                // content is not hidden behind the bar.
                params4.height = setListViewHeight(propertiesList) + bottomHeight;
                propertiesList.setLayoutParams(params4);
                propertiesList.requestLayout();
                break;

            case 3:
                // Only state 3 removes the footer from the list.
                propertiesList.removeFooterView(footerView);
                scrollView.setScrollingEnabled(true);
                scrollView.pageScroll(View.FOCUS_UP);
                bottomLayout.setVisibility(LinearLayout.INVISIBLE);
                mapButton.setVisibility(Button.INVISIBLE);
                mapHideButton.setVisibility(ImageView.VISIBLE);
                ViewGroup.LayoutParams params3333 = mapLayout.getLayoutParams();
                // getBottom() is the full-screen layout's bottom edge within its parent, so it is
                // 0 until that layout has been laid out. For example a bottom of 1800 with a 200
                // social strip gives a 1600 map, and scrolling is turned off after the jump to the
                // top.
                params3333.height = fullScreenLayout.getBottom() - socialHeight;
                mapLayout.setLayoutParams(params3333);
                scrollView.setScrollingEnabled(false);
                mapLayout.requestLayout();
                break;

            case 4:
                scrollView.setScrollingEnabled(true);
                scrollView.pageScroll(View.FOCUS_UP);
                bottomLayout.setVisibility(LinearLayout.VISIBLE);
                mapButton.setVisibility(Button.INVISIBLE);
                mapHideButton.setVisibility(ImageView.VISIBLE);
                ViewGroup.LayoutParams params5 = mapLayout.getLayoutParams();
                // Same as state 3 less the bottom bar: 1800 - 150 - 200 gives 1450.
                params5.height = fullScreenLayout.getBottom() - bottomHeight - socialHeight;
                mapLayout.setLayoutParams(params5);
                scrollView.setScrollingEnabled(false);
                mapLayout.requestLayout();
                break;

            default:
                break;
        }
    }

    /**
     * Measures every row the adapter produces at natural size and adds one divider between each
     * pair: three 60-pixel rows with 2-pixel dividers give 180 + 2 × 2 = 184. Each row is built
     * fresh with no recycled view, and a list without an adapter gives 0.
     */
    private static int setListViewHeight(ListView listView) {
        if (listView.getAdapter() != null) {
            int totalHeight = 0;

            int size = listView.getAdapter().getCount();
            for (int i = 0; i < size; i++) {
                View listItem = listView.getAdapter().getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            int dividersHeight = listView.getDividerHeight() *
                    (listView.getAdapter().getCount() - 1);
            totalHeight += dividersHeight;
            return totalHeight;
        } else {
            return 0;
        }
    }

    /**
     * The positive button hands control to DeleteTrackConfirmListener; this dialog is shown at
     * once and not cached.
     */
    private void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.TrackController_alert_delete_track_title));
        builder.setMessage(getString(R.string.TrackController_alert_delete_track_message));
        builder.setPositiveButton(getString(R.string.TrackController_delete_button_title), new DeleteTrackConfirmListener(this));
        builder.setNegativeButton(getString(R.string.Localizable_cancel_button), new CancelDeleteListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a resource name from the two parts, for example action publish and format track give
     * publish_action_track_description, and looks it up among the app's string resources; an
     * unknown name yields id 0 and an empty string.
     */
    private String buildDescription(String format, String action) {
        String key = action + "_action_" + format + "_description";
        int id = getActivity().getResources().getIdentifier(key, "string", getActivity().getPackageName());
        if (id != 0) {
            return getActivity().getString(id);
        } else {
            return "";
        }
    }

    /**
     * Queues a publish step first when serverId is 0, then every pending social action from the
     * session in list order. Each step's listener gets the chain itself; the chain's progress goes
     * to ProgressListener3 and its final result to PostResultCallback, which is given onComplete.
     * Unlike the email and browser chains, this one is not marked interactive and registers no
     * cancel callback with the navigator.
     */
    public void runSaveChain(ResultCallback onComplete) {
        getNavigator().hide();

        SocialActionList chain = new SocialActionList();
        if (track.serverId == 0) {
            PublishStageResultAction publish = new PublishStageResultAction(trackLoader, track,
                    session.user);
            publish.setListener(new ShareResultCallback(this, chain));
            chain.addLast(publish);
        }
        for (int actionIndex = 0; actionIndex < session.actions.processes.size(); actionIndex++) {
            SocialAction2 action = (SocialAction2) session.actions.processes.get(actionIndex);
            // Every action gets defaultPhoto as its thumbnail, null if it was never set.
            action.setThumbnail(defaultPhoto);
            action.setListener(new SocialShareFinishListener(this, chain));
            chain.addLast(action);
        }
        chain.setProgressListener(new ProgressListener3(this));
        chain.setListener(new PostResultCallback(this, onComplete));
        chain.start5();
    }

    /**
     * Only ever sets the checked flags: a network whose share has a nonzero dbId is marked checked
     * and its button disabled, so it cannot be toggled again. Icons then show the checked image
     * for each checked network and the network logo otherwise.
     */
    private void updateShareIcons() {
        if (facebookShare.dbId != 0) {
            facebookChecked = true;
            facebookButton.setEnabled(false);
        }
        if (twitterShare.dbId != 0) {
            twitterChecked = true;
            twitterButton.setEnabled(false);
        }
        if (vkShare.dbId != 0) {
            vkChecked = true;
            vkButton.setEnabled(false);
        }

        if (facebookChecked) {
            facebookIcon.setImageResource(R.drawable.checked_icon);
        } else {
            facebookIcon.setImageResource(R.drawable.facebook_icon);
        }
        if (twitterChecked) {
            twitterIcon.setImageResource(R.drawable.checked_icon);
        } else {
            twitterIcon.setImageResource(R.drawable.twitter_icon);
        }
        if (vkChecked) {
            vkIcon.setImageResource(R.drawable.checked_icon);
        } else {
            vkIcon.setImageResource(R.drawable.vk_icon);
        }
    }

    /**
     * Hides the navigator's message before the base class handles the back step.
     */
    @Override
    public void backAction(View button) {
        Log.i("Action", "back action");
        getNavigator().hide();
        super.backAction(button);
    }

    /**
     * For a new track, cancel asks to delete it. Otherwise all three selections are cleared and
     * loadActionBar redraws the icons and hides the bar; networks already stored are checked again
     * by updateShareIcons.
     */
    public void cancelAction(View button) {
        Log.i("Action", "cancel action");
        if (isNewTrack) {
            showDeleteConfirm();
        } else {
            facebookChecked = false;
            twitterChecked = false;
            vkChecked = false;
            facebookIcon.setImageResource(R.drawable.facebook_icon);
            twitterIcon.setImageResource(R.drawable.twitter_icon);
            loadActionBar();
        }
    }
    /**
     * A published track, with serverId above 0, gets three entries: delete, email and browser.
     * Otherwise publish is inserted second, giving four. The same array is also given to
     * TrackMenuClickListener.
     */
    public void showOptionsAction(View button) {
        Log.i("Action", "show options action");
        if (optionsDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            List<String> optionList = new ArrayList<String>();
            if (track.serverId > 0) {
                optionList.add(getString(R.string.TrackController_delete_button_title));
                optionList.add(getString(R.string.TrackController_send_to_email_button));
                optionList.add(getString(R.string.TrackController_open_in_browser_button_android));
            } else {
                optionList.add(getString(R.string.TrackController_delete_button_title));
                optionList.add(getString(R.string.TrackController_publish_to_remote_service_button));
                optionList.add(getString(R.string.TrackController_send_to_email_button));
                optionList.add(getString(R.string.TrackController_open_in_browser_button_android));
            }
            final String[] options = new String[optionList.size()];
            optionList.toArray(options);

            builder.setItems(options, new TrackMenuClickListener(this, options))
                    .setNegativeButton(getResources().getString(R.string.Localizable_cancel_button),
                            new DismissDialogListener(this));

            optionsDialog = builder.create();
            optionsDialog.setOnDismissListener(new DialogDismissClearListener(this));
        }
        optionsDialog.show();
    }
}
