/*
 * Runs the main screen as a sliding-menu activity with a left and a right menu, an ordered list of
 * page fragments and a queue of page tasks. pushPage and addBackStackEntries put PageTask objects
 * in pendingActions, and flushPendingActions runs them at once unless the activity is paused;
 * onResume runs whatever waited. popLastFragment and the back key take the top page off both the
 * fragments list and the fragment back stack. Lifecycle callbacks attach or detach ads, send
 * resume and pause broadcasts and report start and stop. A market research dialog may be shown
 * once per instance when the fix state setting is 1.
 */
package com.EVLARIX.HUDWAY.Controllers.CentralPage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityObserver;
import unnamed.LocationRegions;
import unnamed.AgentInternal;
import unnamed.LocationStarter;
import unnamed.SurveyDeclineListener;
import unnamed.SurveyAcceptListener;
import unnamed.SurveyCancelListener;
import unnamed.PlacedPrefs;
import unnamed.SharedHolder;
import unnamed.SettingsManager;
import unnamed.SessionTracker;
import unnamed.PurchaseManager2;
import unnamed.CentralMenuOpenListener;
import unnamed.CancelDialogListener2;
import unnamed.ExitDialogListener;
import unnamed.BadGeoLocationDialogListener;
import unnamed.AddPageTask;
import unnamed.PageTask;
import unnamed.RemovePageTask;
import unnamed.PageHost;
import unnamed.NavigationHost;
import unnamed.BasePageFragment;
import unnamed.PageRequest;
import unnamed.LockOverlay;
import unnamed.PageBroadcaster;
import unnamed.RouteList;
import unnamed.LeftMenuFragment;

public class CentralActivity extends SlidingFragmentActivity implements PageHost, NavigationHost {

	/**
	 * Static accessor that hands the page list to other objects; the returned list is the live
	 * field, so changes made through it affect this activity's navigation.
	 */
	public static List getFragments(CentralActivity paramCentralActivity) {
        return paramCentralActivity.fragments;
    }

    /**
     * Static accessor for the left menu fragment; it returns null until onCreate has created the
     * fragment on a fresh start.
     */
    public static LeftMenuFragment getMenuFragment(CentralActivity paramCentralActivity) {
        return paramCentralActivity.menuFragment;
    }
	
	private LinearLayout adsLayout;
    public ViewGroup barLayout;
    private LeftMenuFragment menuFragment;
    /**
     * Created in onCreate, so every method reading it must run after onCreate; its overlayShown
     * flag blocks the back key and the menu key.
     */
    private LockOverlay pageState;
    /**
     * True between onPause and onResume; while it is true, queued page tasks wait instead of
     * running.
     */
    private boolean paused;
    /**
     * Queue of PageTask objects; flushPendingActions executes them in list order and then empties
     * it.
     */
    public List pendingActions;
    /**
     * Makes showMarketResearchDialog do its work once per activity instance, even though it is
     * called from both onCreate and onResume.
     */
    private boolean marketResearchShown;
    /**
     * Pages currently shown, oldest first; popLastFragment relies on the last element matching the
     * top of the fragment back stack.
     */
    public List fragments;
    public static Activity currentActivity;
    public CentralActivity() {
        marketResearchShown = false;

        fragments = new ArrayList();
        pendingActions = new ArrayList();
    }

    public void onCreate(Bundle oldInstanceState) {
   	 
        // Registered before super.onCreate, so the app-wide event object refers to this activity
        // for the rest of setup.
        HUDWAYApp.appEvents.activity = this;
        super.onCreate(oldInstanceState);
        
        setSlidingActionBarEnabled(true);
        setContentView(R.layout.central_page_layout);		
        pageState = new LockOverlay(this);
        
        setBehindContentView(R.layout.menu_frame);
        barLayout = ((ViewGroup)findViewById(R.id.bar_layout));
        
        SlidingMenu slidingMenu = getSlidingMenu();
        
     // customize the SlidingMenu
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
     	slidingMenu.setMenu(R.layout.menu_frame);
     	slidingMenu.setSecondaryMenu(R.layout.secondary_menu_frame);
     	
     	
     	// The warning appears only when the provider mode is 1 and the stored setting is not true.
     	if(SharedHolder.instance.getProviderMode() == 1 && SettingsManager.getInstance().getBoolean("SettingsBadGeoLocationShowAlertKey") != true)
        {
            new AlertDialog.Builder(this).setMessage(R.string.Geo_bad_geolocation_equipment_message_android).setPositiveButton(R.string.Alerts_close_alert_button, new BadGeoLocationDialogListener(this)).create().show();
        }
        
        HUDWAYApp.navigationState.restoreSession(this);
        
      	  // The menu fragment is created and placed only on a fresh start; after a recreation this
      	  // method leaves menuFragment unassigned.
      	  if(oldInstanceState ==null)
          { 		
              FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
              menuFragment = new LeftMenuFragment();    		
              fragmentTransaction.replace(R.id.menu_fragment_layout, menuFragment);    		
              fragmentTransaction.commit();
          }
      
      slidingMenu.setOnOpenListener(new CentralMenuOpenListener(this));
      
      // Opens the routing page as the first page on every creation.
      HUDWAYApp.appEvents.open(null, RoutingPageFragment.class);
      
      currentActivity = this;
        // Also checked in onResume; the marketResearchShown flag keeps the dialog logic from
        // running twice.
        if(HUDWAYApp.settingsManager.getFixState() == 1)
                showMarketResearchDialog();
    }

    public void onStart() {
        super.onStart();
        HUDWAYApp.sessionTracker.activityStart(this);
    }

    public void onResume() {
        if(HUDWAYApp.settingsManager.getFixState() == 1)
            showMarketResearchDialog();
        // Cleared before flushing, so tasks queued while paused run now, and tasks added later run
        // at once.
        paused = false;
        super.onResume();
        pageState.updateVisibility();
        
        flushPendingActions();
        
        adsLayout = (LinearLayout) findViewById(R.id.ads_layout);
        // Ads are attached only for non-pro users; onPause detaches them again whatever the state.
        if(!PurchaseManager2.getInstance().isPro())
        {
           HUDWAYApp.appEvents.ads.attach(this, adsLayout);
        }
        else
        {
            HUDWAYApp.appEvents.ads.detach();
        }
        PageBroadcaster.sendResumeBroadcast(this);
    }

    public void onPause() {
        paused = true;
        super.onPause();        
        HUDWAYApp.appEvents.ads.detach();
        PageBroadcaster.sendPauseBroadcast(this);
    }

    public void onStop() {
        super.onStop();
        SessionTracker analytics2 = HUDWAYApp.sessionTracker;
        ActivityObserver.activityStop(this);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void onBackPressed() {
        // While the lock overlay is shown, back presses are ignored entirely.
        if(!pageState.overlayShown) {
            // With two or more pages the top one is popped; with one page left the user is asked
            // to confirm exiting.
            if(fragments.size() > 1) {
                popLastFragment();
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.Localizable_alert_exit_message_android).setPositiveButton(R.string.Alerts_yes_alert_button, new ExitDialogListener(this)).setNegativeButton(R.string.Alerts_no_alert_button, new CancelDialogListener2(this)).create().show();
            }
        }
    }

    public boolean onKeyDown(int i, KeyEvent event) {
        boolean flag = true;
        switch(i) {
            default:
                flag =super.onKeyDown(i, event);
                break;

            // The menu key toggles the sliding menu and is reported as handled (true) even when
            // the overlay blocks the toggle.
            case 82: // KeyEvent.KEYCODE_MENU
                if(!pageState.overlayShown)
                    getSlidingMenu().toggle();
                break;
        }

        return flag;
    }

    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
    }

    /**
     * Executes every queued task in order, then clears the queue so no task runs twice.
     */
    public void flushPendingActions() {
        Iterator iterator = pendingActions.iterator();
        do {

            if(!iterator.hasNext()) {
                pendingActions.clear();
                break;
            }
            PageTask pagetask = (PageTask)iterator.next();
            pagetask.execute();
        } while(true);

    }

    /**
     * With the key set, the service starts directly if the dialog was shown before and is enabled;
     * if the dialog was never shown, it is built only when LocationRegions.isOutsideUs returns
     * true.
     */
    private void showMarketResearchDialog() {
        if(!marketResearchShown)
        {
            PlacedPrefs.setAppKey(this.getApplicationContext(), "YOUR_PLACED_APP_KEY");
            if(PlacedPrefs.isDialogShown(this) && PlacedPrefs.isEnabled(this))
                LocationStarter.start(this.getApplicationContext(), "YOUR_PLACED_APP_KEY");
            else
            if(!PlacedPrefs.isDialogShown(this))
            {
                AgentInternal plaedAgent2 = AgentInternal.getInstance(this, "YOUR_PLACED_APP_KEY");
                if(LocationRegions.isOutsideUs(((AgentInternal) (plaedAgent2)).context))
                {
                    String s = "YOUR_PLACED_APP_KEY";
                    final Context context = getApplicationContext();
                    // Converts 5 dp to pixels, rounded: at density 2.0, 5 * 2.0 + 0.5 = 10.5, so i
                    // is 10.
                    int i = (int)(5F * getResources().getDisplayMetrics().density + 0.5F);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Market Research");
                    LinearLayout linearlayout = new LinearLayout(this);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; orientation 1 is VERTICAL.
                    linearlayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -2));
                    linearlayout.setOrientation(1);
                    linearlayout.setPadding(i, i, i, i);
                    TextView textview = new TextView(this);
                    textview.setLayoutParams(new android.view.ViewGroup.LayoutParams(-2, -2));
                    textview.setText("Aggregated device data, including location, is measured for the purposes of market research by Placed, Inc.");
                    TextView textview1 = new TextView(this);
                    textview1.setText(Html.fromHtml("<u><a href=\"http://www.placed.com/privacy-policy\">Privacy Policy</a></u>"));
                    textview1.setMovementMethod(LinkMovementMethod.getInstance());
                    textview1.setPadding(0, i, 0, 0);
                    textview1.setBackgroundColor(0x00000000);
                    textview1.setLayoutParams(new android.view.ViewGroup.LayoutParams(-2, -2));
                    TextView textview2 = new TextView(this);
                    textview2.setText(Html.fromHtml("<u><a href=\"http://www.placed.com/terms-of-service-panelist\">Terms of Service</a></u>"));
                    textview2.setMovementMethod(LinkMovementMethod.getInstance());
                    textview2.setPadding(0, i, 0, 0);
                    textview2.setBackgroundColor(0x00000000);
                    textview2.setLayoutParams(new android.view.ViewGroup.LayoutParams(-2, -2));
                    linearlayout.setBackgroundColor(0xfff5f5f5);
                    linearlayout.addView(textview);
                    // Added in this order: the statement, then the terms link, then the privacy
                    // link.
                    linearlayout.addView(textview2);
                    linearlayout.addView(textview1);
                    LinearLayout linearlayout1 = new LinearLayout(this);
                    linearlayout1.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -2));
                    linearlayout1.setOrientation(1);
                    final Button agreeBtn = new Button(context);
                    agreeBtn.setText("OK");
                    agreeBtn.setTextColor(0xff000000);
                    android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -2);
                    layoutparams.setMargins(0, i, 0, i);
                    agreeBtn.setLayoutParams(layoutparams);
                    linearlayout1.addView(agreeBtn);
                    TextView textview3 = new TextView(this);
                    textview3.setText(Html.fromHtml("<u>Cancel</u>"));
                    textview3.setTextColor(0xff000000);
                    textview3.setPadding(0, i, 0, i);
                    // Gravity 17 is CENTER, which centers the cancel text inside its frame.
                    textview3.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2, 17));
                    textview3.setGravity(17);
                    FrameLayout framelayout = new FrameLayout(context);
                    framelayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -2));
                    framelayout.addView(textview3);
                    linearlayout1.addView(framelayout);
                    linearlayout.addView(linearlayout1);
                    // Back and outside touches do not dismiss the dialog, so the accept and
                    // decline listeners close it.
                    builder.setCancelable(false);
                    builder.setView(linearlayout);
                    builder.setOnCancelListener(new SurveyCancelListener(context, s));
                    // show() returns the dialog, and the click listeners are set afterward because
                    // they need that reference to close it.
                    final AlertDialog alert = builder.show();
                    agreeBtn.setOnClickListener(new SurveyAcceptListener(context, s, alert));
                    textview3.setOnClickListener(new SurveyDeclineListener(context, alert));
                }
            }
            // Set on every path, even when no dialog was shown, so the checks run only once per
            // instance.
            marketResearchShown = true;
        }
    }

    // Queues removal of the current pages and addition of the requested ones;
    // only the last requested page loads its visualization.
    public final void addBackStackEntries(final RouteList routeList) {
        // Each removal is inserted at the front, so current pages are removed newest first; with
        // pages f0, f1 and requests r0, r1, r2 the queue becomes Remove f1, Remove f0, Add r0, Add
        // r1, Add r2.
        for(int i = 0; i < fragments.size(); i++) {
            final BasePageFragment fragment = (BasePageFragment)fragments.get(i);
   	 		    // Flags the departing pages so they skip loading their visualization.
   	 		    fragment.getArguments().putBoolean("isNeedSkipLoadVisualization",true);
            final RemovePageTask removePageTask = new RemovePageTask(this, fragment);
            pendingActions.add(0, removePageTask);
        }

        int j = 0;
        do {
            if(j >= routeList.size()) {
                break;
            }

            final PageRequest pageRequest = (PageRequest)routeList.get(j);
            // Every request except the last is flagged; in the example above only r2 loads its
            // visualization.
            if(j != routeList.size() - 1) {
            	
               pageRequest.arguments.putBoolean("isNeedSkipLoadVisualization",true);
            }   	 		    
            final AddPageTask addPageTask = new AddPageTask(this, pageRequest);
            pendingActions.add(addPageTask);
            j++;
        } while(true);

        // While paused, the queued tasks wait for onResume.
        if(!paused)
            flushPendingActions();
    }

    // Queues the requested page on top of the current ones.
    public final void pushPage(final PageRequest pageRequest) {
        pendingActions.add(new AddPageTask(this, pageRequest));
        // While paused, the task waits for flushPendingActions in onResume.
        if(!paused)
            flushPendingActions();
    }

    @Override
    public final void popLastFragment() {
        // Precondition: the list must not be empty; onBackPressed calls this only when it holds
        // two or more pages.
        BasePageFragment basepagefragment = (BasePageFragment)fragments.get(fragments.size() - 1);
        // Stops the page's tasks before it leaves the list, then pops the matching fragment back
        // stack entry so both stay in step.
        basepagefragment.pauseTasks();
        fragments.remove(basepagefragment);
        getFragmentManager().popBackStack();
    }

    @Override
    public final LockOverlay getNavigator() {
        return pageState;
    }
    public void showMenuAction(View v)
    {
    	Log.i("Action","show left menu action");
    	getSlidingMenu().toggle();
    }
    public void showRightMapMenuAction(View v)
    {
    	Log.i("Action","show right map menu action");
    	// Touch mode is full screen only while the secondary menu is shown here; afterward it is
    	// set to none, so swipes above the content no longer open either menu.
    	getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    	if(getSlidingMenu().isSecondaryMenuShowing())
    	{
    		getSlidingMenu().showSecondaryMenu(false);
    	}
    	else
    	{
    		getSlidingMenu().showSecondaryMenu(true);
    	}
    	getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }

}
