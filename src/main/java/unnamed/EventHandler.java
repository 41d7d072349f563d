package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class EventHandler
{
    HandlerThread handlerThread;
    Handler handler;
    DaemonController sessionManager;
    
    private String sessionId;
    private String pageId;
    private boolean sessionActive;
    private final String appKey;
    final String subjectId;
    
    AgentStorage storage;
    
    private long lastEndTime;
    long lastEventTime;
    
    long batteryStartTime;
    
    
    /**
     * Throws on a null context or an empty app key, before touching storage.
     */
    public EventHandler(Context applicationContext, String appKey)
    {
        this.sessionActive = false;
        this.lastEndTime = 0L;
        this.lastEventTime = 0L;
        this.batteryStartTime = 0L;
        if (applicationContext == null)
            throw new IllegalArgumentException("Context cannot be null");
        if (TextUtils.isEmpty((CharSequence)appKey))
            throw new IllegalArgumentException("AppKey cannot be null or empty");
       
        storage = AgentStorage.getInstance(applicationContext);
        this.appKey = appKey;
        
        // First run creates a random subject id, written synchronously with commit(), and marks
        // the first registration as pending.
        if (storage.getCachedSubjectKey() == null)
        {
            subjectId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = storage.context.getSharedPreferences("AppPrefs", 0).edit();
            editor.putString("LAST_CACHED_SUBJECT_KEY", subjectId);
            editor.commit();
            storage.saveAppKey(appKey);
            storage.saveRegistered(false);
            storage.saveFirstRegistration(true);
        }
        else
        {
            subjectId = storage.getCachedSubjectKey();
        }
        
        // A stored key that differs from this one clears registration, so register() creates the
        // user again on its non-first path.
        if (!storage.getAppKey().equals(appKey))
        {
            storage.saveAppKey(appKey);
            storage.saveRegistered(false);
            storage.saveFirstRegistration(false);
        }
       
       AgentLog.verbose("PlacedAgent", "the event handler has been initialized");
    }
    
    
    public final void queueSystemEvent(String eventName, List<Attribute> attributeList, boolean forceNewSession)
    {
        EventType type = EventType.SYSTEM_EVENT;
        // A null name throws here, before anything is posted; handler must already be set.
        eventName= eventName.toString();
        handler.post(new QueuedEventTask(this, type, eventName, attributeList, forceNewSession));
    }
    
    /**
     * Synchronized, and does nothing once registered. A failure throws IllegalStateException and
     * leaves the registered flag false, so the next call retries.
     */
    public final synchronized void register()
    {
        if (!storage.isRegistered())
        {
            String appKey = storage.getAppKey();
            String subjectId = storage.getCachedSubjectKey();
            String subjectToken = storage.getCachedSubjectPassword();
            
            boolean registered;
            SharedPreferences mPrefs = storage.context.getSharedPreferences("AppPrefs", 0);
            String value = mPrefs.getString("IS_FIRST_REGISTRATION", null);
            // A missing value counts as false; Boolean.valueOf treats anything but "true", in any
            // case, as false.
            Boolean isFirstRegistration = value != null ? Boolean.valueOf(value) : false;
            
            if (isFirstRegistration.booleanValue())
            {
                registered= storage.createAppUser(false, appKey, subjectId, subjectToken);
                // The first-registration flag is cleared even when creation failed, so a retry
                // takes the two-attempt path.
                storage.saveFirstRegistration(false);
            }
            else
            {
                registered = storage.createAppUser(true, appKey, subjectId, subjectToken);
                if (!registered)
                    registered = storage.createAppUser(false, appKey, subjectId, subjectToken);
            }
            
            if (!registered)
            {
                if (Config.debug)
                    AgentLog.debug("PlacedAgent", "Failed to initialize Subject, Device and Panel User.", null);
                throw new IllegalStateException();
            }
            
            if (Config.debug)
                AgentLog.verbose("PlacedAgent", "Successfully registered Subject, Device and Panel User.");
            
            storage.saveRegistered(true);
        }
    }
    
    /**
     * Remaining time is getBatteryTime() minus time elapsed since batteryStartTime, clamped to [0,
     * maxBatteryTime]. For example, 600000 with 100000 elapsed gives 500000, capped to 300000 if
     * maxBatteryTime is 300000. batteryStartTime must be on the elapsedRealtime clock. Returns 0
     * when the battery model is off.
     */
    public final long getBatteryTimeRemaining()
    {
        if (Config.batteryModel)
        {
            long HFStartTS = batteryStartTime;
            long timeRemaining = 0L;
            long currentTime = SystemClock.elapsedRealtime();
            timeRemaining = Config.getBatteryTime() - (currentTime - HFStartTS);
            AgentLog.verbose("PlacedAgent", "[new battery model] HFW time remaining = ", Long.valueOf(Math.max(0L, timeRemaining)));
            AgentLog.verbose("PlacedAgent", " timeRemaining = ", Long.valueOf(timeRemaining));
            AgentLog.verbose("PlacedAgent", " HFStartTS = ", Long.valueOf(HFStartTS));
            AgentLog.verbose("PlacedAgent", " current time = ", Long.valueOf(currentTime));
            return Math.max(0L, Math.min(timeRemaining, Config.maxBatteryTime));
        }
        return 0L;
    }
    
    void startSession()
    {
        // An inactive handler ended within resumeIntervalThreshold ms resumes the old session and
        // page ids, with no START_SESSION recorded.
        if (!this.sessionActive && this.sessionId != null)
        {
            long currentTime = SystemClock.elapsedRealtime();
            long timeSinceLastEnd = currentTime - this.lastEndTime;
            AgentLog.verbose("PlacedAgent", String.format("Resume Interval Threshold: %s : Duration since last End Session: %s", new Object[]{Long.valueOf(Config.resumeIntervalThreshold), Long.valueOf(timeSinceLastEnd)}));
            
            boolean canResume = false;
            if (timeSinceLastEnd <= Config.resumeIntervalThreshold)
            {
                canResume = true;
            }
            
            if (canResume)
            {
                this.sessionActive = true;
                storage.openDatabase();
                sessionManager.start3();
                AgentLog.verbose("PlacedAgent", "Resuming session ... ");
                return;
            }
        }
        
        // Ending first makes END_SESSION precede the new START_SESSION.
        if (hasActiveSession())
        {
            endSession();
        }
        
        this.sessionActive = true;
        sessionId = UUID.randomUUID().toString();
        // START_SESSION carries the all-zero page key; the real page id is made only after it is
        // recorded.
        pageId = "00000000-0000-0000-0000-000000000000".toString();
        
        if (!storage.database.isOpen())
        {
            storage.openDatabase();
            AgentLog.debug("PlacedAgent", "Opening database in EventHandler");
        }
        else
        {
            AgentLog.warn("PlacedAgent", "Database is already open, skipping open statement");
        }
        
        long elapsedRealTime = SystemClock.elapsedRealtime();
        long time = System.currentTimeMillis();
        long uptime = SystemClock.uptimeMillis();
        
        List<Attribute> atts = new ArrayList<Attribute>();
        atts.add(new Attribute("et", Long.toString(elapsedRealTime)));
        atts.add(new Attribute("t", Long.toString(time)));
        atts.add(new Attribute("ut", Long.toString(uptime)));
        recordEvent(EventType.SYSTEM_EVENT, "START_SESSION", atts, true);
        
        sessionManager.start3();
        
        List<Attribute> defaultPageAtts = new ArrayList<Attribute>();
        defaultPageAtts.add(new Attribute("page_title", "default_page"));
        // The new page id is set before PAGE_VIEW, so that event is keyed to it.
        pageId = UUID.randomUUID().toString();
        recordEvent(EventType.SYSTEM_EVENT, "PAGE_VIEW", defaultPageAtts, true);
    }
    
    void recordEvent(EventType eventType, String eventName, List<Attribute> attributes, boolean forceNewSession)
    {
        String usedSessionId = this.sessionId;
        String usedPageId = this.pageId;
        
        // Without a session, only a forced non-system event starts one; everything else is stored
        // under the placeholder session and page key.
        if (!hasActiveSession())
        {
            if (forceNewSession && !EventType.SYSTEM_EVENT.equals(eventType))
            {
                AgentLog.verbose("PlacedAgent", "force starting a new session for non-system events.");
                startSession();
                usedSessionId = sessionId;
                usedPageId = pageId;
            }
            else
            {
                AgentLog.verbose("PlacedAgent", "starting a placeholder session for system / internal-custom events.");
                usedSessionId = "NON-SESSION-SYSTEM-EVENT";
                usedPageId = usedSessionId;
            }
        }
        
        EventRecord event = new EventRecord();
        event.appKey = appKey;
        event.subjectKey= subjectId;
        event.sessionKey = usedSessionId;
        
        // START_SESSION always gets the all-zero page key, whatever page is current.
        if ("START_SESSION".equals(eventName))
        {
            event.pageviewKey = "00000000-0000-0000-0000-000000000000".toString();
        }
        else
        {
            event.pageviewKey = usedPageId;
        }
        event.eventRole=eventType.toString();
        event.eventType = eventName;
        // The timestamp is taken when the event is recorded, not when it was queued.
        event.time = System.currentTimeMillis();
        event.attributes = attributes;
        storage.insertEvent(event);
        AgentLog.verbose("PlacedAgent", 
                          String.format("APK: %s : SUK: %s : SEK: %s : PVK: %s - Logged Event Role - %s : Type - %s : Last Event TimeStamp - %s",
                                        (Object[])new Object[] { appKey, subjectId, sessionId, pageId, eventType, eventName, lastEventTime}));
    }
    
    public final void requestEndSession()
    {
        // Checked at post time; endSession checks again when the task runs.
        if (hasActiveSession())
        {
            handler.post(new EndSessionTask(this));
        }
    }
    
    public final boolean hasActiveSession()
    {
        // A session flagged active with no id still counts as none.
        if (!this.sessionActive || this.sessionId == null)
        {
            AgentLog.warn("PlacedAgent", "There is no active session.");
            return false;
        }
        return true;
    }
    
    void endSession()
    {
        if (hasActiveSession())
        {
            // Recorded while still active so END_SESSION gets the real session key. lastEndTime
            // then starts the resume window, and the database closes last.
            recordEvent(EventType.SYSTEM_EVENT, "END_SESSION", null, false);
            sessionActive = false;
            lastEndTime = SystemClock.elapsedRealtime();
            sessionManager.stop(false);
            storage.closeDatabase();
        }
    }
}
