/*
 * Runs the travel screen of a navigation session: it loads a stage by id, shares one static
 * RouteTracker and TrackRecordingController across activity instances, and shows either a HUD
 * fragment or a map fragment in R.id.fragment. refreshContent wires navigator properties to the
 * activity and to the voice assistant through PropertyBus, and saveState unbinds them again. Once
 * a recording has started, the back key, refreshPanel and onFinish all open a cached close dialog,
 * while saveAction and deleteAction stop recording before an asynchronous track load or delete.
 * NFC foreground dispatch delivers tags to onNewIntent, where one specific text record switches
 * the screen into landscape HUD mode.
 */
package com.EVLARIX.HUDWAY.Controllers.TravelPage;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.Common.ModalPageActivity;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.TravelHudFragment;
import unnamed.SpeedChangeListener;
import unnamed.TurnChangeListener;
import unnamed.RefreshOnChangeListener;
import unnamed.ProgressChangeListener;
import unnamed.HudPanelActions;
import unnamed.TravelMapFragment;
import unnamed.SpeedRefreshListener;
import unnamed.TimeRefreshListener;
import unnamed.TrackReloadListener;
import unnamed.DistanceReloadListener;
import unnamed.TravelFinishListener;
import unnamed.StageLoadCallback;
import unnamed.ActivityRefreshListener;
import unnamed.ActivityStatsListener;
import unnamed.SaveOnMainThreadTask;
import unnamed.DismissDialogListener2;
import unnamed.TravelPageDialogClickListener;
import unnamed.TrackCalculationListener;
import unnamed.TravelPageDeleteCompleteListener;
import unnamed.ActivityObserver;
import unnamed.DebugLog;
import unnamed.ScreenLockHelper;
import unnamed.PropertyBus;
import unnamed.ByteConverter;
import unnamed.NdefTextParser;
import unnamed.NdefTextRecord;
import unnamed.MapServiceFactory;
import unnamed.RouteTracker;
import unnamed.TrackRecordingController;
import unnamed.VoiceAssistant;
import unnamed.FinishLocationListener;
import unnamed.CurrentLocationUpdateListener;
import unnamed.OutOfWayListener;
import unnamed.RecalculationListener;
import unnamed.SettingsManager;
import unnamed.Stage;
import unnamed.StageManager;
import unnamed.Track2;
import unnamed.TrackManager;
import unnamed.PurchaseManager2;
import unnamed.RouteList;

public class TravelPageActivity extends ModalPageActivity
implements HudPanelActions, TravelFinishListener,
PropertyChangeListener {

	/**
	 * Static, so the route tracker outlives a recreated activity; loadContent builds it only when
	 * it is null, and only releaseState sets it back to null.
	 */
	public static RouteTracker navigator;
	/**
	 * Static recording controller shared with the fragments through bindDependencies and setData;
	 * saveAction and deleteAction return early while it is null.
	 */
	public static TrackRecordingController tracker;
	private static Track2 track;
	private static Track2 stage;
	/**
	 * Stays -1 when the arguments carry no "stage_id".
	 */
	private int stageId;
    private Stage stageInfo;
	private boolean routeFinished = false;
	/**
	 * Gates showCloseDialog: while false, back, refreshPanel and onFinish show nothing.
	 */
	private boolean trackStarted = false;
    public TravelHudFragment hudFragment;
    private TravelMapFragment mapFragment;
    /**
     * True while the HUD fragment is in R.id.fragment and false once the map replaces it;
     * autoFinishCheck shows the finished state in place only when this is true.
     */
    public boolean hudShown = true;

	/**
	 * Built on the first showCloseDialog call and reused afterwards, so its items and listeners
	 * are created once per activity.
	 */
	private AlertDialog closeDialog;
    public VoiceAssistant voiceAssistant;
    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;
    private NdefMessage nfcMessage;

	@Override
	public final void loadContent(Bundle arguments) {

		// Uses the same key that onSaveInstanceState writes, so a saved stage id is read back
		// under "stage_id".
		stageId = arguments.getInt("stage_id", -1);

        // A navigator left over from an earlier instance is reused as is, so its delegate and
        // routeMode are set only when a fresh one is created.
        if (navigator == null) {
            navigator = new RouteTracker(HUDWAYApp.settingsManager);

            navigator.delegate = MapServiceFactory.create(this);
            int mode = SettingsManager.getInstance().getInt("SettingsVoiceAssistantDetailLevelKey");
            navigator.routeMode = mode;
        }

        voiceAssistant = new VoiceAssistant(this);
        Log.d("TAG5", "StageUtil.getInstance().loadFromDBStageWithPropertysForStageID()");
        // The stage is fetched asynchronously, and StageLoadCallback receives the result after
        // loadContent has already returned.
        StageManager.getInstance().fetchStageAsync(stageId, new StageLoadCallback(this));
        HUDWAYApp.settingsManager.start();

        // Devices without NFC skip every NFC step, and the later enable and disable calls are
        // guarded by the same null check.
        if ((nfcAdapter = NfcAdapter.getDefaultAdapter(this)) != null) {
            // FLAG_ACTIVITY_SINGLE_TOP makes a dispatched tag come back to this instance through
            // onNewIntent instead of starting a new activity.
            nfcPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

            // Builds an NDEF Text record payload: a status byte that holds the language code
            // length with the UTF-8 flag bit clear, then the language code, then the text. With
            // "en" and the 23-byte message the payload is 1 + 2 + 23 = 26 bytes, and payload[0] is
            // 2.
            Locale locale = Locale.ENGLISH;
            byte[] payload;
            byte[] langBytes = locale.getLanguage().getBytes(Charset.forName("US-ASCII"));
            Charset utfEncoding = Charset.forName("UTF-8");
            byte[] textBytes = "Message from NFC Reader".getBytes(utfEncoding);
            int utfBit = 0;
            char status = (char) (utfBit + langBytes.length);
            payload = new byte[1 + langBytes.length + textBytes.length];
            payload[0] = (byte) status;
            System.arraycopy(langBytes, 0, payload, 1, langBytes.length);
            System.arraycopy(textBytes, 0, payload, 1 + langBytes.length, textBytes.length);
            NdefRecord recTag = new NdefRecord(NdefRecord.TNF_WELL_KNOWN,
                    NdefRecord.RTD_TEXT, new byte[0], payload);
            nfcMessage = new NdefMessage(new NdefRecord[]{recTag});

            // Registers the text record as the message this activity offers to a peer device over
            // NFC push.
            nfcAdapter.setNdefPushMessage(nfcMessage, this);
        } else {
            Log.d("TravelPageActivity", "nfc adapter not found");
        }
	}

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saving the stage id lets a recreated activity load the same stage.
        savedInstanceState.putInt("stage_id", stageId);
        super.onSaveInstanceState(savedInstanceState);
    }

	@Override
    protected void onStart() {
        super.onStart();
        HUDWAYApp.sessionTracker.activityStart(this);
        HUDWAYApp.sessionTracker.analytics.logScreen("travel");
    }

	@Override
	public final void refreshContent() {
		// Each binding names this activity as owner, which lets saveState remove them all with a
		// single unbind(this).
		PropertyBus.getInstance().bind(this, "IsInFinishLocationPropertyKey", navigator, new ActivityRefreshListener(this));
		PropertyBus.getInstance().bind(this, "IsOutOfWayPropertyKey", navigator, new ActivityStatsListener(this));

        voiceAssistant.navigationState = navigator;

        // These four bindings are owned by the voice assistant, so saveState clears them with
        // unbind(va).
        PropertyBus.getInstance().bind(voiceAssistant, "IsInFinishLocationPropertyKey", voiceAssistant.navigationState, new FinishLocationListener(voiceAssistant));
        PropertyBus.getInstance().bind(voiceAssistant, "CurrentLocationPropertyKey", voiceAssistant.navigationState, new CurrentLocationUpdateListener(voiceAssistant));
        PropertyBus.getInstance().bind(voiceAssistant, "IsOutOfWayPropertyKey", voiceAssistant.navigationState, new OutOfWayListener(voiceAssistant));
        PropertyBus.getInstance().bind(voiceAssistant, "RebuildRoutePropertyKey", voiceAssistant.navigationState, new RecalculationListener(voiceAssistant));
        voiceAssistant.repeatPending = true;

        LinearLayout adsLayout = (LinearLayout)findViewById(R.id.ads_layout);
        // Ads are attached only for non-pro users; pro users get an explicit detach in case ads
        // were attached earlier.
        if (!PurchaseManager2.getInstance().isPro()) {
            HUDWAYApp.appEvents.ads.attach(this, adsLayout);
        } else {
            HUDWAYApp.appEvents.ads.detach();
        }

        if (SettingsManager.getInstance().getInt("SettingsAutoLockKey") == 1) {
            ScreenLockHelper.apply(this);
        }
        // Null filters and tech lists route every tag seen while this activity is in front to
        // onNewIntent; saveState disables it again.
        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, null, null);
    }

    @Override
    public final void releaseResources() {
        if (voiceAssistant != null) {
            voiceAssistant.release();
            voiceAssistant = null;
        }

        mapFragment = null;
        hudFragment = null;
    }

    @Override
    protected void onStop() {
        super.onStop();

        ActivityObserver.activityStop(this);

        if (navigator != null) {
            // Only this instance is detached, and the static navigator keeps running for the next
            // instance.
            navigator.removeListener(this);
        }
    }

    @Override
	public final void saveState() {
        HUDWAYApp.appEvents.ads.detach();
        if (this.voiceAssistant != null) {
            VoiceAssistant va = this.voiceAssistant;
            PropertyBus.getInstance().unbind(va);
        }

		PropertyBus.getInstance().unbind(this);

        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
	}

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; with no started track it does nothing.
        showCloseDialog();
    }

    @Override
    public void setupActionBar(View actionBar) {
        // don't setup action bar
    }

    /**
     * Gets NFC messages from the intent and, when the first text record equals
     * "com.hudway.glass.nfc" ignoring case, turns HUD mode on and forces landscape.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        NdefMessage[] messages = null;
        List<NdefTextRecord> textRecords = null;
        if (intent != null) {
            String action = intent.getAction();
            if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
            || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
            || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
                Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

                // Tags without NDEF content are turned into one TNF_UNKNOWN record whose payload
                // is the text from dumpTagData and whose id is the tag id.
                if (rawMsgs != null) {
                    messages = new NdefMessage[rawMsgs.length];
                    for (int i = 0; i < rawMsgs.length; i++) {
                        messages[i] = (NdefMessage) rawMsgs[i];
                    }
                } else {
                    byte[] empty = new byte[0];
                    byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
                    Parcelable tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                    byte[] payload = dumpTagData((Tag) tag).getBytes();
                    NdefRecord record = new NdefRecord(NdefRecord.TNF_UNKNOWN, empty, id, payload);
                    NdefMessage msg = new NdefMessage(new NdefRecord[] {
                            record
                    });
                    messages = new NdefMessage[] {
                            msg
                    };
                }

                // Only the first message's records are parsed into text records, and later
                // messages are ignored.
                if (messages.length == 0) {
                    textRecords = null;
                } else {
                    Date now = new Date();
                    textRecords = NdefTextParser.parseTextRecords(messages[0].getRecords());
                }

            }
        }

        // Intents from other actions leave textRecords null and fall through with no effect.
        if (textRecords != null && textRecords.size() > 0) {
            NdefTextRecord rec = textRecords.get(0);
            Log.i("TravelPage", "NFC text = "+rec.text);
            if ("com.hudway.glass.nfc".equalsIgnoreCase(rec.text)) {
                // A null hudFragment or consoleView throws inside the try, and the exception is
                // printed instead of crashing the activity.
                try {
                    this.hudFragment.consoleView.hudButton.setSelected(true);
                    boolean isON = this.hudFragment.consoleView.hudButton.isSelected();
                    this.hudFragment.updateHudLayout();
                    // Stores HUD mode as enabled, so a later autoFinishCheck without a console
                    // view still treats the session as HUD mode.
                    SettingsManager.getInstance().setBoolean("SettingsRouteHUDModeEnabledKey", true);

                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a readable text report of a tag: its id as hex and as two long values read in
     * opposite byte orders, its tech list, and type, size, sector and block counts for
     * MifareClassic or the type for MifareUltralight.
     */
    private String dumpTagData(Tag tag) {
        StringBuilder sb = new StringBuilder();
        byte[] id = tag.getId();
        sb.append("Tag ID (hex): ").append(ByteConverter.toHex(id)).append("\n");
        sb.append("Tag ID (dec): ").append(ByteConverter.toLongLittleEndian(id)).append("\n");
        sb.append("ID (reversed): ").append(ByteConverter.toLongBigEndian(id)).append("\n");

        String prefix = "android.nfc.tech.";
        sb.append("Technologies: ");
        for (String tech : tag.getTechList()) {
            // Strips the 17-character "android.nfc.tech." prefix, so "android.nfc.tech.NfcA"
            // becomes "NfcA".
            sb.append(tech.substring(prefix.length()));
            sb.append(", ");
        }

        // Removes the ", " left after the last technology, giving for example "NfcA,
        // MifareClassic, NdefFormatable".
        sb.delete(sb.length() - 2, sb.length());

        for (String tech : tag.getTechList()) {
            if (tech.equals(MifareClassic.class.getName())) {
                sb.append('\n');
                MifareClassic mifareTag = MifareClassic.get(tag);
                String type = "Unknown";
                // Type values not matched by the cases stay reported as "Unknown".
                switch (mifareTag.getType()) {
                    case MifareClassic.TYPE_CLASSIC:
                        type = "Classic";
                        break;
                    case MifareClassic.TYPE_PLUS:
                        type =  "Plus";
                        break;
                    case MifareClassic.TYPE_PRO:
                        type =  "Pro";
                        break;
                }
                sb.append("Mifare Classic type: ");
                sb.append(type);
                sb.append('\n');

                sb.append("Mifare size: ");
                sb.append(mifareTag.getSize() + " bytes");
                sb.append('\n');

                sb.append("Mifare sectors: ");
                sb.append(mifareTag.getSectorCount());
                sb.append('\n');

                sb.append("Mifare blocks: ");
                sb.append(mifareTag.getBlockCount());
            }

            if (tech.equals(MifareUltralight.class.getName())) {
                sb.append('\n');
                MifareUltralight mifareUlTag = MifareUltralight.get(tag);
                String type = "Unknown";
                switch (mifareUlTag.getType()) {
                    case MifareUltralight.TYPE_ULTRALIGHT:
                        type = "Ultralight";
                        break;
                    case MifareUltralight.TYPE_ULTRALIGHT_C:
                        type = "Ultralight C";
                        break;
                }
                sb.append("Mifare Ultralight type: ");
                sb.append(type);
            }
        }

        return sb.toString();
    }

    /**
     * Offers save and don't-save items plus a cancel button, but only after a recording has
     * started.
     */
    private void showCloseDialog() {
        if (trackStarted) {
            final CharSequence[] items = { getResources().getString(R.string.TravelController_save_travel_track_button),
                    getResources().getString(R.string.TravelController_dont_save_button) };

            // The builder runs once, and later calls show the same dialog instance again.
            if (closeDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.TravelController_close_alert_title));
                builder
                        .setItems(items,
                                new TravelPageDialogClickListener(this))
                        .setNegativeButton(getResources().getString(R.string.TravelController_cancel_travel_button),
                                new DismissDialogListener2(this));
                closeDialog = builder.create();
            }

            closeDialog.show();
        }
    }

	@Override
	public final void refreshPanel() {
        showCloseDialog();
	}

	@Override
	public final void hidePanel() {
        FragmentManager fm = getFragmentManager();
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved, where a plain commit would throw.
        fm.beginTransaction().remove(this.hudFragment).commitAllowingStateLoss();

        if (mapFragment == null) {
            mapFragment = new TravelMapFragment();
            mapFragment.setData(navigator, tracker, this);
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // The "map" tag is what restoreFragments looks up to reuse this fragment after recreation.
        transaction.add(R.id.fragment, mapFragment, "map");
        transaction.commitAllowingStateLoss();

        hudShown = false;
	}

	@Override
	public final void onFinish() {
        this.showCloseDialog();
	}

    @Override
    public void propertyChange(PropertyChangeEvent arg0) {
    }

	public static Track2 setStage(Track2 t) {
		stage = t;
		return stage; 
	}
	
	/**
	 * Static setters and getters with an activity parameter give callers outside the class access
	 * to its private fields.
	 */
	public static Stage setStageInfo(TravelPageActivity activity, Stage info){
		activity.stageInfo = info;
		return info;

	}
	
	public static Stage getStageInfo(TravelPageActivity activity){
		return activity.stageInfo;
		
	}
	
	public static AlertDialog getCloseDialog(TravelPageActivity activity){
		return activity.closeDialog;
		
	}
	
	public static int getStageId(TravelPageActivity activity){
		return activity.stageId;
		
	}
	
	public static boolean setTrackStarted(TravelPageActivity activity, boolean started){
		activity.trackStarted = true;
		return activity.trackStarted;
		
	}
	
	public static boolean setRouteFinished(TravelPageActivity activity, boolean finished){
		activity.routeFinished = true;
		return activity.routeFinished;
		
	}
	
	public static boolean isRouteFinished(TravelPageActivity activity){
		boolean rValue = activity.routeFinished;
		return rValue;
		
	}
	
	public static Track2 getStage() {
		return stage;
		
	}
	
	public static Track2 getTrack() {
		return track;
		
	}
	
	public static RouteTracker getNavigator2() {
		return navigator;
		
	}
	
	public static RouteTracker peekNavigator() {
		return navigator;
		
	}

    public static TrackRecordingController getTracker() {
        return tracker;
    }

    public static Track2 setTrack(Track2 t) {
        track = t;
        return track;
    }

    // opens the stage list, the stage and the newly recorded track
    public static void showNewTrack(TravelPageActivity activity, int trackId) {
        RouteList request = new RouteList();
        request.addRoute(null, StagesPageFragment.class);

        Bundle stageArgs = new Bundle();
        stageArgs.putInt("stage_id", activity.stageInfo.stageId);
        request.addRoute(stageArgs, StagePageFragment.class);

        Bundle trackArgs = new Bundle();
        trackArgs.putInt("track_id", trackId);
        trackArgs.putBoolean("isShowNewTrack", true);
        request.addRoute(trackArgs, TrackPageFragment.class);

        HUDWAYApp.appEvents.setPages(request);
    }

	public void saveAction(View view) {
        Log.i("Action", "Save action");
		// Does nothing while finishing or when there is no tracker. The page state hides, the settings
		// manager stops, and recording stops, before the asynchronous load of the track.
		if (!isFinishing()) {
			if (tracker == null) {
				return;
			}

            HUDWAYApp.sessionTracker.analytics.logEvent("finish_navigation");
			pageState.hide();
			HUDWAYApp.settingsManager.stop();

			tracker.stopRecording();

			// track is read without a null check, so setTrack must have stored a track before a
			// save.
			DebugLog.log("TAG5", "loading track for trackID = " + track.trackId + "...");
			// The track is loaded asynchronously, and TrackCalculationListener gets the result
			// after this method returns.
			TrackManager.getInstance().loadTrackAsync(track.trackId, new TrackCalculationListener(this));
		}
	}
	
	public void deleteAction(View view) {
        Log.i("Action", "Delete action");
		if (!isFinishing()) {
			if (tracker == null) {
				return;
			}

			// shutdown everything and delete the track
			pageState.hide();
			HUDWAYApp.settingsManager.stop();

			tracker.stopRecording();

            // When no track was stored, recording still stops but nothing is deleted.
            if (track != null) {
                Log.i("TravelPageActivity", "deleting track...");
                TrackManager.getInstance().deleteTrackAsync(track, new TravelPageDeleteCompleteListener(this));
            }
		}
	}
	
    /**
     * Starts recording once the navigator reports the user back on the route and no recording is
     * running; both static navigator and tracker must be non-null.
     */
    public static void finishIdleTrack(TravelPageActivity activity) {

        boolean outofway = navigator.outOfWay;
        boolean tracked = tracker.recording;

        if (!outofway && !tracked) {
            Log.i("TravelPage", "User in track!");

            tracker.startRecording();
        }
    }
    
    @Override
    public final void finishWithResult() {
        // The shared navigation session is cleared before the base class finishes the activity.
        HUDWAYApp.navigationState.clearSession();
        super.finishWithResult();
    }
    
    /**
     * Ends the whole travel session: finishes the navigator, releases the voice assistant and
     * nulls every static, so the next loadContent builds a fresh RouteTracker.
     */
    public static void releaseState(TravelPageActivity activity)
    {
        if (navigator != null)
            navigator.finish();

        if (activity.voiceAssistant != null)
            activity.voiceAssistant.release();

        tracker = null;
        track = null;
        stage = null;
        navigator = null;

        // The promo timer is static on TravelHudFragment, so it is cancelled and purged here to
        // keep its tasks from outliving the session.
        if (TravelHudFragment.promoTimer != null) {
            TravelHudFragment.promoTimer.cancel();
            TravelHudFragment.promoTimer.purge();
            TravelHudFragment.promoTimer = null;
        }

        activity.voiceAssistant = null;

        if (activity.hudFragment != null) {
            TravelHudFragment tmp = activity.hudFragment;
            // Failures while resetting the HUD info view are printed and do not stop the release.
            try {
                TravelHUDInfoView infoView = tmp.infoView;
                PropertyBus.getInstance().unbind(infoView);
                TravelHUDInfoView.lastState = 0;
                TravelHUDInfoView.visible = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only when a live navigator is not yet finished and reports the finish location; it then
     * finishes the navigator once, so later calls do nothing.
     */
    public static void autoFinishCheck(TravelPageActivity activity) {

        if (navigator != null) {
            if (!navigator.finished) {
                if (navigator.inFinishLocation) {
                    HUDWAYApp.sessionTracker.analytics.logEvent("auto_finish");
                    navigator.finish();

                    if (activity.hudFragment != null) {
                        TravelHudFragment tmp = activity.hudFragment;
                        if (tmp.consoleView != null) {
                            HUDConsoleView view = tmp.consoleView;
                            // Clearing the rotate listener and setting isSaveMode puts the HUD
                            // into save mode after the route ends.
                            if (view.rotateButton != null)
                                view.rotateButton.setOnClickListener(null);
                        }
                        tmp.isSaveMode = true;
                    }

                    // hudMode stays false with no HUD fragment; with a fragment it comes from the
                    // HUD button when a console view exists and from the saved setting otherwise.
                    boolean hudMode = false;
                    if (activity.hudFragment != null) {
                        TravelHudFragment value = activity.hudFragment;
                        if (value.consoleView != null) {
                            hudMode = value.consoleView.hudButton.isSelected();
                        } else {
                            hudMode = SettingsManager.getInstance().getBoolean("SettingsRouteHUDModeEnabledKey");
                        }
                    }

                    // Example: with the HUD button selected but the map on screen, hudShown is
                    // false, so the save task is scheduled with 2500 instead of showing the
                    // finished state.
                    if (hudMode && activity.hudShown) {
                        TravelHudFragment tmp = activity.hudFragment;
                        tmp.infoView.setVisibility(View.VISIBLE);
                        tmp.infoView.showFinishedState();
                    } else {
                        new SaveOnMainThreadTask(activity).scheduleOnce(2500);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the fragment wiring after recreation: a "hud" fragment takes precedence over a
     * "map" fragment, and when neither exists a new HUD fragment is added.
     */
    public static void restoreFragments(TravelPageActivity activity) {
        FragmentManager fm = activity.getFragmentManager();

        TravelHudFragment hud = (TravelHudFragment)fm.findFragmentByTag("hud");
        TravelMapFragment map = (TravelMapFragment)fm.findFragmentByTag("map");
        if (hud != null) {
            activity.hudFragment = hud;

            // Bindings and the listener tied to the old navigation state are dropped before
            // bindDependencies attaches the fragment to the current statics.
            if (activity.hudFragment.navState != null) {
                PropertyBus.getInstance().unbind(activity.hudFragment.navState);
                activity.hudFragment.navState.removeListener(activity.hudFragment);
            }
            PropertyBus.getInstance().unbind(HUDWAYApp.settingsManager);

            activity.hudFragment.bindDependencies(navigator, tracker, activity.voiceAssistant, activity);

            // reattach the restored views to the current navigation state
            TravelHudFragment restored = activity.hudFragment;
            if (restored.consoleView != null) {
                HUDConsoleView console = restored.consoleView;
                restored.getActivity();
                // The console and info views kept their old setup, so they are set up again with
                // the newly bound navigation state and voice assistant.
                console.setup(restored.navState, restored.voiceAssistant, restored.hudGlView, restored);
                restored.consoleView.setDelegate(restored);
                restored.consoleView.loadSettings();
            }
            if (restored.infoView != null) {
                restored.infoView.setup(restored.navState, restored.driveController, restored.voiceAssistant);
                restored.infoView.onStart();
            }
            // Re-creates the four property bindings the HUD fragment needs, all owned by the
            // restored fragment.
            PropertyBus.getInstance().bind(restored, "CurrentLocationPropertyKey", HUDWAYApp.settingsManager, new SpeedChangeListener(restored));
            PropertyBus.getInstance().bind(restored, "DistanceToNextManeuverPropertyKey", restored.navState, new TurnChangeListener(restored));
            PropertyBus.getInstance().bind(restored, "IsOutOfWayPropertyKey", restored.navState, new RefreshOnChangeListener(restored));
            PropertyBus.getInstance().bind(restored, "TraveledDistancePropertyKey", restored.navState, new ProgressChangeListener(restored));
            // Resetting the turn icon to 0 makes the next maneuver update redraw the icon.
            restored.currentTurnIcon = 0;
            restored.hudGlView.setEnableHUDMode(restored.consoleView.hudButton.isSelected());

            activity.hudShown = true;
        } else if (map != null) {
            activity.mapFragment = map;
            activity.mapFragment.setData(navigator, tracker, activity);

            TravelMapFragment restored = activity.mapFragment;
            // The map fragment's four bindings are rebuilt against its travel data, the settings
            // manager and the track recorder passed in through setData.
            PropertyBus.getInstance().bind(restored, "ActiveLightTrackPropertyKey", restored.travelData, new TrackReloadListener(restored));
            PropertyBus.getInstance().bind(restored, "TraveledDistancePropertyKey", restored.travelData, new DistanceReloadListener(restored));
            PropertyBus.getInstance().bind(restored, "CurrentLocationPropertyKey", HUDWAYApp.settingsManager, new SpeedRefreshListener(restored));
            PropertyBus.getInstance().bind(restored, TrackRecordingController.timePropertyKey, restored.trackRecorder, new TimeRefreshListener(restored));
            restored.mapContainer.setLocator(HUDWAYApp.settingsManager);

            activity.hudShown = false;
        } else {
            activity.hudFragment = new TravelHudFragment();
            activity.hudFragment.bindDependencies(navigator, tracker, activity.voiceAssistant, activity);

            FragmentTransaction transaction = fm.beginTransaction();
            // The "hud" tag is the one this method looks up on the next recreation.
            transaction.add(R.id.fragment, activity.hudFragment, "hud");
            transaction.commitAllowingStateLoss();

            activity.hudShown = true;
        }
    }
}
