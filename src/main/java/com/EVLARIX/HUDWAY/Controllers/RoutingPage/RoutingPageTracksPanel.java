/*
 * Shows the candidate-route list with download and start controls, and forwards user actions to a
 * TrackSelectionListener: a row click goes to onSelect, the download control to onRefresh and the
 * start button to onClear. routeData, trackAdapter and listener are package fields that the owning
 * page must assign before any of these events happen. updateDownloadButton enables the download
 * control only when the selected route has no cached copy with a positive trackId.
 */
package com.EVLARIX.HUDWAY.Controllers.RoutingPage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;

import unnamed.NavigationModel;
import unnamed.Route;
import unnamed.Track2;
import unnamed.TracksPanelActionClickListener;
import unnamed.TracksPanelItemClickListener;
import unnamed.TrackSelectionListener;
import unnamed.TrackListAdapter;
import unnamed.TrackRow2;

public class RoutingPageTracksPanel extends LinearLayout implements AdapterView.OnItemClickListener {
    ListView trackListView;
    NavigationModel routeData;
    TrackListAdapter trackAdapter;
    private View contentView;
    private RelativeLayout loadTrackButton;
    private Button startButton;
    private ImageView downloadIcon;
    TrackSelectionListener listener;

    public static void downloadRouteClicked(RoutingPageTracksPanel c, View v) {
        Log.d("Action", "download route action");
        c.listener.onRefresh();
    }

    public static void startRouteClicked(RoutingPageTracksPanel c, View v) {
        Log.d("Action", "start route action");
        HUDWAYApp.sessionTracker.analytics.logEvent("start_navigation");
        c.listener.onClear();
    }

    private void initViews() {
        //inflating layout
        this.contentView = inflate(getContext(), R.layout.routingpagetrackspanel_layout, null);
        this.trackListView = (ListView) this.contentView.findViewById(R.id.lay_stage_track_list);
        this.trackListView.setOnItemClickListener(this);
        this.loadTrackButton = (RelativeLayout) this.contentView.findViewById(R.id.lay_stage_track_load_track);
        this.loadTrackButton.setOnClickListener(new TracksPanelItemClickListener(this));
        this.downloadIcon = (ImageView) this.contentView.findViewById(R.id.icon);
        this.startButton = (Button) this.contentView.findViewById(R.id.lay_stage_start_button);
        this.startButton.setOnClickListener(new TracksPanelActionClickListener(this));

        addView(this.contentView);
    }

    /**
     * Every constructor calls initViews, so the child views exist however the panel is created.
     */
    public RoutingPageTracksPanel(Context context) {
        super(context);
        this.initViews();
    }

    public RoutingPageTracksPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    public RoutingPageTracksPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Log.d("Action", "item click");
        // The selection is stored first so updateDownloadButton reads the new index, and only then
        // is the listener told.
        this.trackAdapter.setSelectedIndex(position);
        this.updateDownloadButton();
        this.listener.onSelect(position);
    }

    public final void updateDownloadButton() {
        // The selected index must be a valid row, because the item at that index is read without a
        // check.
        int s = this.trackAdapter.selectedIndex;
        Route track = (Route) ((TrackRow2) this.trackAdapter.getItem(s)).track;
        Track2 t = this.routeData.findCachedRoute(track);
        // No cached copy, or one with a trackId of 0 or below, enables downloading with the normal
        // icon; otherwise the control is disabled and shows the disabled icon.
        if (t == null || t.trackId <= 0) {
            this.loadTrackButton.setEnabled(true);
            this.downloadIcon.setImageResource(R.drawable.download_track_icon);
        } else {
            this.loadTrackButton.setEnabled(false);
            this.downloadIcon.setImageResource(R.drawable.download_icon_blue_disabled);
        }
    }
}
