/*
 * Serves as the base for modal page activities. Each one takes its layout from its own class name,
 * takes its arguments from saved state or the intent, and calls the subclass hooks at fixed
 * lifecycle points: loadContent on create, refreshContent on resume, saveState on pause and
 * releaseResources on destroy.
 */
package com.EVLARIX.HUDWAY.Controllers.Common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.EVLARIX.HUDWAY.R;

import unnamed.NavigationHost;
import unnamed.LockOverlay;
import unnamed.PageBroadcaster;

public abstract class ModalPageActivity extends Activity
    implements NavigationHost
{

    private Bundle arguments;
    public LockOverlay pageState;

    public ModalPageActivity()
    {
        pageState = null;
        arguments = null;
    }

    @SuppressLint("DefaultLocale")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        arguments = null;
        // A saved state bundle replaces the intent's "arguments" bundle completely; with neither
        // present, loadContent receives null.
        if(savedInstanceState != null)
            arguments = savedInstanceState;
        else
        	if(getIntent().getExtras() != null)
        		arguments = getIntent().getExtras().getBundle("arguments");
        
        // For example, a class named SettingsPage loads the layout named settingspage_layout.
        String layoutName = (getClass().getSimpleName() + "_layout").toLowerCase();
        int layoutId = getResources().getIdentifier(layoutName, "layout", getPackageName());
        this.setContentView(layoutId);
        pageState = new LockOverlay(this);
        loadContent(arguments);
    }

    protected void onResume()
    {
        super.onResume();
        pageState.updateVisibility();
        String layoutName = (getClass().getSimpleName() + "_actionbar").toLowerCase();
        int layoutBarId = getResources().getIdentifier(layoutName, "layout", getPackageName());
        // getIdentifier returns 0 when no such layout exists, so the action bar is optional.
        if(layoutBarId != 0)
        {
            View actionBarView = getLayoutInflater().inflate(layoutBarId, null);
            ViewGroup barLayout = (ViewGroup)findViewById(R.id.bar_layout);
            if(barLayout != null)
            {
                actionBarView.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
                // Clearing the container first keeps repeated resumes from stacking copies of the
                // bar.
                barLayout.removeAllViews();
                barLayout.addView(actionBarView);
            }
        }
        refreshContent();
        PageBroadcaster.sendResumeBroadcast(this);
    }

    protected void onPause()
    {
        super.onPause();
        saveState();
        PageBroadcaster.sendPauseBroadcast(this);
    }

    protected void onDestroy()
    {
        releaseResources();
        super.onDestroy();
    }

    public void finishWithResult()
    {
        // -1 is Activity.RESULT_OK.
        setResult(-1);
        finish();
        overridePendingTransition(R.anim.close_activity_page_animation, R.anim.open_activity_page_animation);
    }

    @Override
    public final LockOverlay getNavigator()
    {
        return pageState;
    }

    public abstract void loadContent(Bundle bundle);
    public abstract void setupActionBar(View view);
    public abstract void releaseResources();
    public abstract void refreshContent();
    public abstract void saveState();
}
