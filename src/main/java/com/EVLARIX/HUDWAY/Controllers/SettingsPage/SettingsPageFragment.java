/*
 * Builds the settings page from stored preferences and opens the dialogs its rows lead to.
 * loadArguments creates the adapters and the property types for distance unit, auto-lock, voice
 * level and map service, and fills the version text; onPageShown, which needs those adapters,
 * clears and refills every list from SettingsManager and sets each list's height so all its rows
 * show at once. The public static methods take the fragment as an argument and give the listener
 * classes access to its private adapters and helpers, or open a dialog whose buttons and choices
 * are handed to those listeners. fillMapTypeList rebuilds both the map type row and the dialog's
 * choice list for a given map service and type.
 */
package com.EVLARIX.HUDWAY.Controllers.SettingsPage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;
import com.EVLARIX.HUDWAY.R;

import java.util.Calendar;

import unnamed.AdditionalSettingsAdapter;
import unnamed.BasePageFragment;
import unnamed.CheckableChoiceAdapter;
import unnamed.CancelDialogClickListener2;
import unnamed.CancelOptionClickListener;
import unnamed.CancelPromptClickListener;
import unnamed.ClearMapCacheConfirmListener;
import unnamed.DismissChoiceClickListener;
import unnamed.DismissDialogClickListener2;
import unnamed.DismissNoticeClickListener;
import unnamed.DismissPromptClickListener;
import unnamed.AutoLockSelectListener;
import unnamed.MapTypeAdapter;
import unnamed.MapTypeSelectListener;
import unnamed.ResetGuideHintsClickListener;
import unnamed.SettingsDetailClickListener;
import unnamed.SettingsDetailRowItem;
import unnamed.SettingsDistanceUnitListener;
import unnamed.SettingsItem;
import unnamed.SettingsLogoutClickListener;
import unnamed.SettingsManager;
import unnamed.SettingsMapRowClickListener;
import unnamed.SettingsMapServiceListener;
import unnamed.SettingsMenuClickListener;
import unnamed.SettingsPropTypes;
import unnamed.SettingsRowAdapter2;
import unnamed.SettingsRowClickListener;
import unnamed.SettingsSubscriptionClickListener;
import unnamed.SettingsUnitRowClickListener;
import unnamed.SubscriptionRowAdapter;
import unnamed.VoiceDetailLevelSelectListener;
import unnamed.SettingsPropValueList;

public class SettingsPageFragment extends BasePageFragment {
    /**
     * Shows the map service choices through mapAdapter.
     */
    private ListView listMaps;
    /**
     * Rows for distance unit and auto-lock, shown by listSettings; created once and cleared on
     * every onPageShown.
     */
    private SettingsRowAdapter2 settingsAdapter;
    private ListView listSettings;
    /**
     * Holds the single voice level row.
     */
    private SettingsRowAdapter2 voiceAdapter;
    private ListView listVoice;
    /**
     * Map service titles with one index marked as selected; a new instance is made on every
     * onPageShown.
     */
    private CheckableChoiceAdapter mapAdapter;
    /**
     * Holds the clear-map-cache row shown by listRemove.
     */
    private SettingsRowAdapter2 removeAdapter;
    private ListView listRemove;
    private ListView listMapType;
    /**
     * Its own entries hold at most the current type's title for the row, while its items field
     * holds the full list of choices that showMapTypeDialog offers.
     */
    private MapTypeAdapter mapTypeAdapter;
    private ListView listSubscriptions;
    private SubscriptionRowAdapter subscriptionsAdapter;
    private ListView listAdditional;
    /**
     * Four fixed rows whose titles are set once in loadArguments.
     */
    private AdditionalSettingsAdapter additionalAdapter;
    /**
     * Property types built with the codes 1, 3, 5 and 4 in loadArguments; onPageShown copies the
     * stored value into each before building its helper.
     */
    private SettingsPropTypes distanceUnitOption;
    private SettingsPropTypes autoLockOption;
    private SettingsPropTypes voiceLevelOption;
    private SettingsPropTypes mapServiceOption;
    /**
     * Helpers around those types that give the current value's title and the list of all value
     * titles; onPageShown builds each only when the stored value is not -1.
     */
    private SettingsPropValueList distanceUnitHelper;
    private SettingsPropValueList autoLockHelper;
    private SettingsPropValueList voiceLevelHelper;
    private SettingsPropValueList mapServiceHelper;

    /**
     * Static accessor so listener classes can read this private helper.
     */
    public static SettingsPropValueList getDistanceUnitHelper(SettingsPageFragment paramSettingsPageFragment) {
        return paramSettingsPageFragment.distanceUnitHelper;
    }

    /**
     * Opens a single-choice dialog of distance unit titles with the current value checked; the row
     * position goes to SettingsDistanceUnitListener, which handles the pick, and Cancel goes to
     * DismissDialogClickListener2.
     */
    public static void showSpeedUnitDialog(SettingsPageFragment paramSettingsPageFragment, int paramInt) {
        // The stored int doubles as the index of the checked choice, so value codes line up with
        // positions in getValueTitles; a value of 1 checks the second title.
        int i = paramSettingsPageFragment.distanceUnitHelper.propType.getInt();
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramSettingsPageFragment.getActivity());
        String title = paramSettingsPageFragment.getResources().getString(R.string.Propertys_propertyTitleSettingsPropTypeSpeedUnits);
        localBuilder.setTitle(title);
        // Each value title becomes one choice row in the dialog.
        ArrayAdapter localArrayAdapter = new ArrayAdapter(paramSettingsPageFragment.getActivity(), 17367055, paramSettingsPageFragment.distanceUnitHelper.getValueTitles());
        SettingsDistanceUnitListener localSettingsDistanceUnitListener = new SettingsDistanceUnitListener(paramSettingsPageFragment, paramInt);
        localBuilder.setSingleChoiceItems(localArrayAdapter, i, localSettingsDistanceUnitListener);
        String cancelTitle = paramSettingsPageFragment.getResources().getString(R.string.Keyboard_cancel_button_title);
        DismissDialogClickListener2 localDismissDialogClickListener2 = new DismissDialogClickListener2(paramSettingsPageFragment);
        localBuilder.setNegativeButton(cancelTitle, localDismissDialogClickListener2);
        localBuilder.create().show();
    }

    /**
     * Lets listener classes rebuild the private map type list for a given service and type.
     */
    public static void populateMapTypeList(SettingsPageFragment paramSettingsPageFragment, int paramInt1, int paramInt2) {
        paramSettingsPageFragment.fillMapTypeList(paramInt1, paramInt2);
    }

    /**
     * Opens the store screen through the app's event hub; with true the bundle carries
     * NeedRestoreKey set to true, otherwise null is passed and no extras go along.
     */
    public static void openStorePage(SettingsPageFragment paramSettingsPageFragment, boolean paramBoolean) {
        Bundle localBundle = null;
        if (paramBoolean) {
            localBundle = new Bundle();
            localBundle.putBoolean("NeedRestoreKey", true);
        }
        HUDWAYApp.appEvents.open(localBundle, StorePageActivty.class);
    }

    public static SettingsRowAdapter2 getSettingsAdapter(SettingsPageFragment paramSettingsPageFragment) {
        return paramSettingsPageFragment.settingsAdapter;
    }

    /**
     * Same pattern as the distance unit dialog, for the auto-lock value: the current value is the
     * checked index, AutoLockSelectListener receives the row position and the pick, and Cancel
     * goes to DismissPromptClickListener.
     */
    public static void showAutoLockDialog(SettingsPageFragment paramSettingsPageFragment, int paramInt) {
        int i = paramSettingsPageFragment.autoLockHelper.propType.getInt();
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramSettingsPageFragment.getActivity());
        String title = paramSettingsPageFragment.getResources().getString(R.string.Propertys_propertyTitleSettingsPropTypeAutoLock);
        localBuilder.setTitle(title);
        ArrayAdapter localArrayAdapter = new ArrayAdapter(paramSettingsPageFragment.getActivity(), 17367055, paramSettingsPageFragment.autoLockHelper.getValueTitles());
        AutoLockSelectListener localAutoLockSelectListener = new AutoLockSelectListener(paramSettingsPageFragment, paramInt);
        localBuilder.setSingleChoiceItems(localArrayAdapter, i, localAutoLockSelectListener);
        String cancelTitle = paramSettingsPageFragment.getResources().getString(R.string.Keyboard_cancel_button_title);
        DismissPromptClickListener localDismissPromptClickListener = new DismissPromptClickListener(paramSettingsPageFragment);
        localBuilder.setNegativeButton(cancelTitle, localDismissPromptClickListener);
        localBuilder.create().show();
    }

    public static SettingsPropValueList getAutoLockHelper(SettingsPageFragment paramSettingsPageFragment) {
        return paramSettingsPageFragment.autoLockHelper;
    }

    /**
     * Same pattern for the voice detail level, with VoiceDetailLevelSelectListener handling the
     * pick and DismissChoiceClickListener the Cancel button.
     */
    public static void showVoiceLevelDialog(SettingsPageFragment paramSettingsPageFragment, int paramInt) {
        int i = paramSettingsPageFragment.voiceLevelHelper.propType.getInt();
        paramSettingsPageFragment.voiceLevelHelper.getValueTitles();
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramSettingsPageFragment.getActivity());
        String title = paramSettingsPageFragment.getResources().getString(R.string.Propertys_propertyTitleSettingsPropTypeVoiceAssistantLevel);
        localBuilder.setTitle(title);
        ArrayAdapter localArrayAdapter = new ArrayAdapter(paramSettingsPageFragment.getActivity(), 17367055, paramSettingsPageFragment.voiceLevelHelper.getValueTitles());
        VoiceDetailLevelSelectListener localVoiceDetailLevelSelectListener = new VoiceDetailLevelSelectListener(paramSettingsPageFragment, paramInt);
        localBuilder.setSingleChoiceItems(localArrayAdapter, i, localVoiceDetailLevelSelectListener);
        String cancelTitle = paramSettingsPageFragment.getResources().getString(R.string.Keyboard_cancel_button_title);
        DismissChoiceClickListener localDismissChoiceClickListener = new DismissChoiceClickListener(paramSettingsPageFragment);
        localBuilder.setNegativeButton(cancelTitle, localDismissChoiceClickListener);
        localBuilder.create().show();
    }

    public static SettingsPropValueList getVoiceLevelHelper(SettingsPageFragment paramSettingsPageFragment) {
        return paramSettingsPageFragment.voiceLevelHelper;
    }

    public static SettingsRowAdapter2 getVoiceAdapter(SettingsPageFragment paramSettingsPageFragment) {
        return paramSettingsPageFragment.voiceAdapter;
    }

    public static CheckableChoiceAdapter getMapAdapter(SettingsPageFragment paramSettingsPageFragment) {
        return paramSettingsPageFragment.mapAdapter;
    }

    public static SettingsPropValueList getMapServiceHelper(SettingsPageFragment paramSettingsPageFragment) {
        return paramSettingsPageFragment.mapServiceHelper;
    }

    /**
     * Asks before clearing the map cache; the confirm button hands off to
     * ClearMapCacheConfirmListener.
     */
    public static void showClearMapCacheDialog(SettingsPageFragment paramSettingsPageFragment) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramSettingsPageFragment.getActivity());
        localBuilder.setTitle(R.string.SettingsController_clear_map_cache_action_android);
        localBuilder.setMessage(R.string.SettingsController_clear_map_cache_message_android);
        String cancelTitle = paramSettingsPageFragment.getResources().getString(R.string.Keyboard_cancel_button_title);
        DismissNoticeClickListener localDismissNoticeClickListener = new DismissNoticeClickListener(paramSettingsPageFragment);
        localBuilder.setNegativeButton(cancelTitle, localDismissNoticeClickListener);
        localBuilder.setPositiveButton(R.string.SettingsController_clear_map_cache_button_android, new ClearMapCacheConfirmListener(paramSettingsPageFragment));
        // Not cancelable, so back presses and taps outside do not close it; one of the two buttons
        // must be chosen.
        localBuilder.setCancelable(false);
        localBuilder.create().show();
    }

    /**
     * Offers the map type choices that fillMapTypeList last put into mapTypeAdapter.items, so the
     * list matches the service last passed to that method.
     */
    public static void showMapTypeDialog(SettingsPageFragment paramSettingsPageFragment) {
        // The array is sized exactly to the list, so toArray fills it in place.
        String[] mapTypeTitles = new String[paramSettingsPageFragment.mapTypeAdapter.items.size()];
        paramSettingsPageFragment.mapTypeAdapter.items.toArray(mapTypeTitles);
        int i = SettingsManager.getInstance().getInt("SettingsMapTypeKey");
        // A stored type not below the number of choices falls back to the first one. With three
        // choices, 4 becomes 0.
        if (i >= mapTypeTitles.length)
            i = 0;
        // The stored service goes to MapTypeSelectListener together with the picked position.
        int j = SettingsManager.getInstance().getInt("SettingsMapServiceKey");
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramSettingsPageFragment.getActivity());
        String title = paramSettingsPageFragment.getActivity().getString(R.string.Map_map_type_label);
        localBuilder.setTitle(title);
        MapTypeSelectListener localMapTypeSelectListener = new MapTypeSelectListener(paramSettingsPageFragment, j);
        localBuilder.setSingleChoiceItems(mapTypeTitles, i, localMapTypeSelectListener);
        String cancelTitle = paramSettingsPageFragment.getActivity().getString(R.string.Alerts_cancel_alert_button);
        CancelOptionClickListener localCancelOptionClickListener = new CancelOptionClickListener(paramSettingsPageFragment);
        localBuilder.setNegativeButton(cancelTitle, localCancelOptionClickListener);
        // Not cancelable: the choice or the Cancel button closes it.
        localBuilder.setCancelable(false);
        localBuilder.create().show();
    }

    public static SubscriptionRowAdapter getSubscriptionsAdapter(SettingsPageFragment paramSettingsPageFragment) {
        return paramSettingsPageFragment.subscriptionsAdapter;
    }

    /**
     * Tells the user that login is needed; the OK button goes to SettingsLogoutClickListener and
     * the other button to CancelDialogClickListener2; it cannot be dismissed any other way.
     */
    public static void showLoginRequiredDialog(SettingsPageFragment paramSettingsPageFragment) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramSettingsPageFragment.getActivity());
        String title = paramSettingsPageFragment.getActivity().getString(R.string.SettingsController_need_login_alert_title);
        localBuilder.setTitle(title);
        String message = paramSettingsPageFragment.getActivity().getString(R.string.SettingsController_need_login_alert_message);
        localBuilder.setMessage(message);
        String okTitle = paramSettingsPageFragment.getActivity().getString(R.string.SettingsController_need_login_ok_button);
        DialogInterface.OnClickListener localSettingsLogoutClickListener = new SettingsLogoutClickListener(paramSettingsPageFragment);
        localBuilder.setPositiveButton(okTitle, localSettingsLogoutClickListener);
        String cancelTitle = paramSettingsPageFragment.getActivity().getString(R.string.SettingsController_need_login_cancel_button);
        CancelDialogClickListener2 localCancelDialogClickListener2 = new CancelDialogClickListener2(paramSettingsPageFragment);
        localBuilder.setNegativeButton(cancelTitle, localCancelDialogClickListener2);
        localBuilder.setCancelable(false);
        localBuilder.create().show();
    }

    /**
     * Confirms restarting the guide; OK goes to ResetGuideHintsClickListener and Cancel to
     * CancelPromptClickListener; not cancelable.
     */
    public static void showGuideDialog(SettingsPageFragment paramSettingsPageFragment) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramSettingsPageFragment.getActivity());
        String title = paramSettingsPageFragment.getActivity().getString(R.string.SettingsController_guide_alert_title);
        localBuilder.setTitle(title);
        String message = paramSettingsPageFragment.getActivity().getString(R.string.SettingsController_guide_alert_message);
        localBuilder.setMessage(message);
        String okTitle = paramSettingsPageFragment.getActivity().getString(R.string.SettingsController_guide_alert_ok);
        ResetGuideHintsClickListener localResetGuideHintsClickListener = new ResetGuideHintsClickListener(paramSettingsPageFragment);
        localBuilder.setPositiveButton(okTitle, localResetGuideHintsClickListener);
        String cancelTitle = paramSettingsPageFragment.getActivity().getString(R.string.SettingsController_guide_alert_cancel);
        CancelPromptClickListener localCancelPromptClickListener = new CancelPromptClickListener(paramSettingsPageFragment);
        localBuilder.setNegativeButton(cancelTitle, localCancelPromptClickListener);
        localBuilder.setCancelable(false);
        localBuilder.create().show();
    }

    @Override
    public final void loadArguments(Bundle paramBundle) {
        // Records a screen view named settings with the analytics tracker before the page is
        // built.
        HUDWAYApp.sessionTracker.analytics.logScreen("settings");
        this.settingsAdapter = new SettingsRowAdapter2(getActivity(), R.layout.settings_row);
        this.voiceAdapter = new SettingsRowAdapter2(getActivity(), R.layout.settings_row);
        this.subscriptionsAdapter = new SubscriptionRowAdapter(getActivity(), R.layout.settings_row_subs);
        this.removeAdapter = new SettingsRowAdapter2(getActivity(), R.layout.settings_remove_row);
        // The order of these four titles fixes the position each row has when
        // SettingsMenuClickListener receives a click.
        AdditionalSettingsAdapter localAdditionalSettingsAdapter = new AdditionalSettingsAdapter(getActivity(), R.layout.additional_settings_row, new String[]{getActivity().getString(R.string.BugManager_localized_title), getActivity().getString(R.string.SettingsController_restart_guide), getActivity().getString(R.string.SettingsController_rate_app), getActivity().getString(R.string.SettingsController_terms_of_use)});
        this.additionalAdapter = localAdditionalSettingsAdapter;
        // Codes given to the property types; onPageShown overwrites their values from the stored
        // settings.
        this.distanceUnitOption = new SettingsPropTypes(1);
        this.autoLockOption = new SettingsPropTypes(3);
        this.voiceLevelOption = new SettingsPropTypes(5);
        this.mapServiceOption = new SettingsPropTypes(4);
        // Fallbacks if the package lookup throws: the name stays 0.0 and the catch sets the code
        // to 0.
        String versionName = "0.0";
        int versionCode;
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            // Repeats the package lookup to read the numeric version code.
            versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
            versionCode = 0;
        }
        ((TextView) this.getView().findViewById(R.id.version_number_text)).setText(String.format(this.getResources().getString(R.string.MenuController_Copyright), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), versionName, String.valueOf(versionCode)));
    }

    @Override
    public final void onPageShown() {
        // The four adapters made once are emptied first, so showing the page again does not add
        // duplicate rows.
        this.settingsAdapter.clear();
        this.subscriptionsAdapter.clear();
        this.voiceAdapter.clear();
        this.removeAdapter.clear();

        this.listSubscriptions = (ListView) this.getView().findViewById(R.id.settings_subscriptions_list);
        // Three subscription rows with ids 1 to 3 and empty titles.
        this.subscriptionsAdapter.add(new SettingsItem(1, ""));
        this.subscriptionsAdapter.add(new SettingsItem(2, ""));
        this.subscriptionsAdapter.add(new SettingsItem(3, ""));
        this.listSubscriptions.setAdapter(this.subscriptionsAdapter);
        this.listSubscriptions.setOnItemClickListener(new SettingsSubscriptionClickListener(this));
        // Runs after setAdapter because the height is computed from the adapter's rows; a list
        // without an adapter is left as it is.
        setListViewHeight(this.listSubscriptions);

        this.listMaps = (ListView) this.getView().findViewById(R.id.settings_maps_list);
        int mapService = SettingsManager.getInstance().getInt("SettingsMapServiceKey");
        // A stored -1 skips this step; any other value goes into the type and a fresh helper is
        // built around it.
        if (mapService != -1) {
            this.mapServiceOption.setInt(mapService);
            this.mapServiceHelper = new SettingsPropValueList(this.getActivity(), this.mapServiceOption);
        }
        // The service code is used as the row index; service 2 marks the third title.
        int selectedMapService = this.mapServiceHelper.propType.getInt();
        this.mapAdapter = new CheckableChoiceAdapter(this.getActivity(), R.layout.settings_row_map, this.mapServiceHelper.getValueTitles());
        this.listMaps.setAdapter(this.mapAdapter);
        this.mapAdapter.setSelectedIndex(selectedMapService);
        this.listMaps.setOnItemClickListener(new SettingsMapServiceListener(this));
        setListViewHeight(this.listMaps);

        this.listMapType = (ListView) this.getView().findViewById(R.id.settings_map_type_list);
        // A new adapter each time, so its items list starts empty until fillMapTypeList fills it.
        this.mapTypeAdapter = new MapTypeAdapter(this.getActivity(), R.layout.settings_map_type_row);
        int currentMapService = SettingsManager.getInstance().getInt("SettingsMapServiceKey");
        int currentMapType = SettingsManager.getInstance().getInt("SettingsMapTypeKey");
        this.listMapType.setOnItemClickListener(new SettingsUnitRowClickListener(this));
        // Reads both settings fresh, so the row and the dialog match what is stored now.
        fillMapTypeList(currentMapService, currentMapType);

        this.listRemove = (ListView) this.getView().findViewById(R.id.settings_remove_list);
        this.listRemove.setAdapter(this.removeAdapter);
        this.listRemove.setOnItemClickListener(new SettingsMapRowClickListener(this));
        // One row with id 5, the clear-cache title, an empty detail text and 0 for both icons.
        this.removeAdapter.add(new SettingsDetailRowItem(5, this.getString(R.string.SettingsController_clear_map_cache_action_android), "", 0, 0));
        setListViewHeight(this.listRemove);

        this.listVoice = (ListView) this.getView().findViewById(R.id.settings_voice_list);
        // A stored -1 still adds the row, but with an empty value text and without rebuilding the
        // helper.
        int voiceLevel = SettingsManager.getInstance().getInt("SettingsVoiceAssistantDetailLevelKey");
        if (voiceLevel != -1) {
            this.voiceLevelOption.setInt(voiceLevel);
            this.voiceLevelHelper = new SettingsPropValueList(this.getActivity(), this.voiceLevelOption);
            // Row id 4 with the title of the current voice level and two icon variants.
            this.voiceAdapter.add(new SettingsDetailRowItem(4, this.getResources().getString(R.string.Propertys_propertyTitleSettingsPropTypeVoiceAssistantLevel), this.voiceLevelHelper.getValueTitle(), R.drawable.ic_voice_black, R.drawable.ic_voice_white));
        } else {
            this.voiceAdapter.add(new SettingsDetailRowItem(4, this.getResources().getString(R.string.Propertys_propertyTitleSettingsPropTypeVoiceAssistantLevel), "", R.drawable.ic_voice_black, R.drawable.ic_voice_white));
        }
        this.listVoice.setAdapter(this.voiceAdapter);
        this.listVoice.setOnItemClickListener(new SettingsDetailClickListener(this));
        setListViewHeight(this.listVoice);

        this.listSettings = (ListView) this.getView().findViewById(R.id.settings_list);
        // Distance unit row with id 1; its value text is empty when the stored value is -1.
        int distanceUnit = SettingsManager.getInstance().getInt("SettingsNavigationDistanceUnitKey");
        if (distanceUnit != -1) {
            this.distanceUnitOption.setInt(distanceUnit);
            this.distanceUnitHelper = new SettingsPropValueList(this.getActivity(), this.distanceUnitOption);
            this.settingsAdapter.add(new SettingsDetailRowItem(1, this.getResources().getString(R.string.Propertys_propertyTitleSettingsPropTypeSpeedUnits), this.distanceUnitHelper.getValueTitle(), R.drawable.ic_distance_black, R.drawable.ic_distance_white));
        } else {
            this.settingsAdapter.add(new SettingsDetailRowItem(1, this.getResources().getString(R.string.Propertys_propertyTitleSettingsPropTypeSpeedUnits), "", R.drawable.ic_distance_black, R.drawable.ic_distance_white));
        }
        // Auto-lock row with id 3, built the same way.
        int autoLock = SettingsManager.getInstance().getInt("SettingsAutoLockKey");
        if (autoLock != -1) {
            this.autoLockOption.setInt(autoLock);
            this.autoLockHelper = new SettingsPropValueList(this.getActivity(), this.autoLockOption);
            this.settingsAdapter.add(new SettingsDetailRowItem(3, this.getResources().getString(R.string.Propertys_propertyTitleSettingsPropTypeAutoLock), this.autoLockHelper.getValueTitle(), R.drawable.ic_screenblock_black, R.drawable.ic_screenblock_white));
        } else {
            this.settingsAdapter.add(new SettingsDetailRowItem(3, this.getResources().getString(R.string.Propertys_propertyTitleSettingsPropTypeAutoLock), "", R.drawable.ic_screenblock_black, R.drawable.ic_screenblock_white));
        }
        this.listSettings.setAdapter(this.settingsAdapter);
        this.listSettings.setOnItemClickListener(new SettingsRowClickListener(this));
        setListViewHeight(this.listSettings);

        this.listAdditional = (ListView) this.getView().findViewById(R.id.additional_settings_list);
        this.listAdditional.setAdapter(this.additionalAdapter);
        // Mode 1 is ListView.CHOICE_MODE_SINGLE, so at most one row of this list is checked at a
        // time.
        this.listAdditional.setChoiceMode(1);
        this.listAdditional.setOnItemClickListener(new SettingsMenuClickListener(this));
        setListViewHeight(this.listAdditional);

        // Hides the navigator while this page is shown.
        this.getNavigator().hide();
    }

    @Override
    public final void onPageHidden() {
    }

    @Override
    public final void releaseResources() {
    }

    /**
     * Sets the sliding menu's mode and its touch mode for the content above, while this page's
     * action bar is bound.
     */
    @Override
    public final void bindActionBar(View paramView) {
        HUDWAYApp.appEvents.activity.getSlidingMenu().setMode(0);
        HUDWAYApp.appEvents.activity.getSlidingMenu().setTouchModeAbove(1);
    }

    // resizes the list so that all of its rows are shown
    private static void setListViewHeight(ListView paramListView) {
        ListAdapter localListAdapter = paramListView.getAdapter();
        if (localListAdapter != null) {
            // Height is the top and bottom padding plus each row's measured height plus one
            // divider between each pair of rows. Example: padding 8 and 8, three rows of 48 and a
            // divider of 1 give 16 + 144 + 2 = 162.
            int totalHeight = paramListView.getPaddingTop() + paramListView.getPaddingBottom();
            // Mode 0 is MeasureSpec.UNSPECIFIED; the same 0 as the height spec lets each row
            // measure to its full natural height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(paramListView.getWidth(), 0);
            for (int position = 0; position < localListAdapter.getCount(); position++) {
                // Passing null as the recycled view makes the adapter build a new row for each
                // position.
                View localView = localListAdapter.getView(position, null, null);
                if (localView != null) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; setting them gives the row
                    // layout params before it is measured.
                    localView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                    localView.measure(widthSpec, 0);
                    totalHeight += localView.getMeasuredHeight();
                }
            }
            ViewGroup.LayoutParams localLayoutParams = paramListView.getLayoutParams();
            localLayoutParams.height = paramListView.getDividerHeight() * (localListAdapter.getCount() - 1) + totalHeight;
            paramListView.setLayoutParams(localLayoutParams);
            // Asks for a new layout so the changed height takes effect.
            paramListView.requestLayout();
        }
    }

    /**
     * Fills two things: the adapter's entries, which hold at most the current type's title for the
     * visible row, and items, which holds every type the dialog offers for that service. Services
     * 0 and 2 offer three types each, service 1 offers only the standard type whatever the
     * mapType, and any other service leaves both empty.
     */
    private void fillMapTypeList(int mapService, int mapType) {
        this.mapTypeAdapter.clear();
        // Both are cleared so repeated calls do not pile up entries.
        this.mapTypeAdapter.items.clear();
        switch (mapService) {
            case 0:
                // Example: service 0 with type 1 puts the satellite title in the row while items
                // gets all three titles; a type outside 0 to 2 leaves the row empty but still
                // fills items.
                switch (mapType) {
                    case 0:
                        this.mapTypeAdapter.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeStandard_Google_Android));
                        break;
                    case 1:
                        this.mapTypeAdapter.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeSatellite_Google_Android));
                        break;
                    case 2:
                        this.mapTypeAdapter.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeHybrid_Google_Android));
                        break;
                    default:
                        break;
                }
                this.mapTypeAdapter.items.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeStandard_Google_Android));
                this.mapTypeAdapter.items.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeSatellite_Google_Android));
                this.mapTypeAdapter.items.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeHybrid_Google_Android));
                break;
            case 1:
                // Service 1 ignores mapType and always shows the standard title.
                this.mapTypeAdapter.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeStandard));
                this.mapTypeAdapter.items.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeStandard));
                break;
            case 2:
                // Same scheme as service 0, with this service's three titles.
                switch (mapType) {
                    case 0:
                        this.mapTypeAdapter.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeStandard_Yandex_Android));
                        break;
                    case 1:
                        this.mapTypeAdapter.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeSatellite_Yandex_Android));
                        break;
                    case 2:
                        this.mapTypeAdapter.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeNarod_Yandex_Android));
                        break;
                    default:
                        break;
                }
                this.mapTypeAdapter.items.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeStandard_Yandex_Android));
                this.mapTypeAdapter.items.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeSatellite_Yandex_Android));
                this.mapTypeAdapter.items.add(this.mapTypeAdapter.getContext().getString(R.string.Map_mapTypeNarod_Yandex_Android));
                break;
            default:
                break;
        }
        // The adapter is attached again and the height recomputed, since the row count can change
        // between 0 and 1.
        this.listMapType.setAdapter(this.mapTypeAdapter);
        setListViewHeight(this.listMapType);
    }
}
