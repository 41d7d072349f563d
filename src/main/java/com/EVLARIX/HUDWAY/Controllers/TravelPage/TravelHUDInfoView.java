/*
 * Shows the off-route status panel of the travel screen, made of a badge, two texts and a spinning
 * indicator. When the bound route tracker reports that it is out of the way, updateState either
 * starts a single background route rebuild while a track is recording, or shows a caution. Back on
 * the route, it cancels any rebuild and clears the panel. The last drawn state is kept in the
 * static lastState, and onStart replays it so a new instance resumes where the previous one left
 * off. Listeners and runnables reach the private fields and states through the static helpers at
 * the end.
 */
package com.EVLARIX.HUDWAY.Controllers.TravelPage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UICommon.CustomLinearLayout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.VoiceAssistantListener;
import unnamed.RouteStateResetListener;
import unnamed.CautionBadgeRunnable;
import unnamed.ReturnBadgeRunnable;
import unnamed.ReturnBadgeLateRunnable;
import unnamed.TravelHudRefreshListener;
import unnamed.PropertyBus;
import unnamed.BadgeLoader;
import unnamed.SharedHolder;
import unnamed.MapServiceFactory;
import unnamed.RouteTracker;
import unnamed.RebuildRouteTask;
import unnamed.TrackRecordingController;
import unnamed.VoiceAssistant;

/**
 * View for travel information
 */
public class TravelHUDInfoView extends CustomLinearLayout implements PropertyChangeListener {
    // Public members
    public static boolean visible;
    
	private View rootView;
	private ImageView cautionImage;
    private TextView messageText;
    private TextView descriptionText;
    private ImageView animationImage;
    private AnimationDrawable animation;
    private RebuildRouteTask task;
    private RouteTracker route;
	private TrackRecordingController trackRecorder;
    /**
     * Flags read and written by the task listeners through the static helpers. updateState sets
     * pending when a rebuild starts and sets loading when one is cancelled.
     */
    private boolean loading;
    private boolean pending;
    /**
     * Static, so the value survives view recreation. The methods below set 0 for empty, 1 for
     * caution and 5 for finished; onStart also dispatches 2, 3 and 4.
     */
    public static int lastState = 0;
	private VoiceAssistant voiceAssistant;

    // Initiation

    public TravelHUDInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public TravelHUDInfoView(Context context) {
        super(context);
        initViews();
    }
    
    /**
     * Must be called before onStart, which binds to route and has updateState read trackRecorder.
     */
    public final void setup(RouteTracker route, TrackRecordingController trackRecorder, VoiceAssistant voiceAssistant) {
        this.route = route;
        this.trackRecorder = trackRecorder;
        this.voiceAssistant = voiceAssistant;
    }

    private void initViews() {
    	this.loading 	= false;
		// Inflated with this view as the root, so the layout is attached directly and needs no
		// addView.
		rootView 		= this.inflate(getContext(), R.layout.travelhudinfocontroller_layout, this);
        cautionImage    = (ImageView)rootView.findViewById(R.id.travel_info_caution_image);
        messageText 	= (TextView)rootView.findViewById(R.id.travel_info_message);
        descriptionText = (TextView)rootView.findViewById(R.id.travel_info_description);
        animationImage 	= (ImageView)rootView.findViewById(R.id.travel_info_image_animation);
        animationImage.setBackgroundResource(R.drawable.hud_activity_indicator);
        // The background drawable is read back so the indicator can be started and stopped later.
        animation = (AnimationDrawable) animationImage.getBackground();
    }

    // Refresh
    
    @Override
    public void propertyChange(PropertyChangeEvent event) {
    }
    
    // Private interface

    private void updateState() {
    	boolean isRecording = trackRecorder.recording;
        if (route.outOfWay) {
            if (isRecording) {
                // Only one rebuild runs at a time: while task is non-null, repeated out-of-way
                // updates just redraw the running state. task returns to null through clearTask.
                if (task == null) {
                    task = new RebuildRouteTask(
                    		route,
                    		MapServiceFactory.create(getContext()),
                            SharedHolder.instance);

                    // Listeners are attached before start5 so they are already in place when the
                    // task begins.
                    task.setProgressListener(new VoiceAssistantListener(this));
                    task.setListener(new RouteStateResetListener(this));
                    this.pending = true;
                    this.loading = false;
                    task.start5();
                }
                showRunningState();
            } else {
                showCautionState();
            }
        } else {
            // Cancelling does not clear the task reference here; clearTask does that.
            if (task != null) {
                task.cancel();
                this.loading = true;
            }
            showEmptyState();
        }
    }
    
    private void showEmptyState() {
    	// Resource id 0 clears the badge image.
    	cautionImage.setImageResource(0);
        messageText.setText("");
        descriptionText.setText("");
    	hideAnimation();
    	this.lastState = 0;
    }

    public final void showFinishedState() {
		cautionImage.setImageResource(R.drawable.finish_badge);
        messageText.setText(R.string.TravelController_finish_geo_track_alert_message);
        descriptionText.setText("");
    	hideAnimation();
    	this.lastState = 5;
	}
    
    private void showCautionState()  {
    	if (getContext() != null) {
    	    BitmapDrawable cautionBadge = BadgeLoader.load(getContext().getResources(), R.raw.caution_badge).toDrawable(getContext());
    	    cautionImage.setImageDrawable(cautionBadge);
	        messageText.setText(R.string.TravelController_insert_into_route_description);
	        descriptionText.setText("");
	    	hideAnimation();
	    	this.lastState = 1;
    	}
	}

	private void showRunningState() {
		if (getContext() != null) {
			((Activity)getContext()).runOnUiThread(new CautionBadgeRunnable(this));
		}
	}

	private void showPausedState() {
		if (getContext() != null) {
			((Activity)getContext()).runOnUiThread(new ReturnBadgeRunnable(this));
		}
	}
	
	private void showStartingState() {
		if (getContext() != null) {
			((Activity)getContext()).runOnUiThread(new ReturnBadgeLateRunnable(this));
		}		
	}

	// Animation handling

	private void hideAnimation() {
		// INVISIBLE keeps the indicator's space in the layout, so the texts do not shift when it
		// appears.
		animationImage.setVisibility(INVISIBLE);
		animation.stop();
	}

	public final void onStart() {
		// Binding comes first, so later IsOutOfWayPropertyKey changes reach
		// TravelHudRefreshListener. updateState then evaluates the current route, and the switch
		// redraws whatever lastState holds afterwards.
		PropertyBus.getInstance().bind(this, "IsOutOfWayPropertyKey", route, new TravelHudRefreshListener(this));

        updateState();
        Log.d("TAG1", "load() __lastState == "+ lastState);

        switch (lastState) {
        case 0:
        	showEmptyState();
        	break;
        case 1:
        	showCautionState();
        	break;
        case 2:
        	showRunningState();
        	break;
        case 3:
        	showPausedState();
        	break;
        case 4:
        	showStartingState();
        	break;
        case 5:
        	showFinishedState();
        	break;
        default:
        	break;
        }
        // The static visible flag decides the visibility for every instance on start.
        if (visible) {
        	setVisibility(View.VISIBLE);
        } else {
        	setVisibility(View.INVISIBLE);
        }
	}

	public static RebuildRouteTask clearTask(TravelHUDInfoView instance, RebuildRouteTask task) {
		// Ignores its task argument and always clears the field and returns null.
		return instance.task = null;
	}

	public static void updateOutOfWay(TravelHUDInfoView instance) {
		instance.showPausedState();
	}

	public static boolean setPending(TravelHUDInfoView instance, boolean pending) {
		return instance.pending = pending;
	}

	public static boolean isPending(TravelHUDInfoView instance) {
		return instance.pending;
	}

	public static boolean setLoading(TravelHUDInfoView instance, boolean loading) {
		return instance.loading = loading;
	}

	public static boolean isLoading(TravelHUDInfoView instance) {
		return instance.loading;
	}

	public static VoiceAssistant getVoiceAssistant(TravelHUDInfoView instance) {
		return instance.voiceAssistant;
	}

	public static void showStoppedState(TravelHUDInfoView instance) {
		instance.showStartingState();
	}

	public static ImageView getCautionImage(TravelHUDInfoView travelHudInfoCaution) {
		return travelHudInfoCaution.cautionImage;
	}

	public static TextView getMessageText(TravelHUDInfoView travelHudInfoCaution) {
		return travelHudInfoCaution.messageText;
	}

	public static TextView getDescriptionText(TravelHUDInfoView travelHudInfoCaution) {
		return travelHudInfoCaution.descriptionText;
	}

	public static void showCompletedState(TravelHUDInfoView instance) {
		instance.hideAnimation();
	}

	public static void startAnimation(TravelHUDInfoView instance) {
        instance.animationImage.setVisibility(VISIBLE);
        instance.animation.start();
	}

	/**
	 * Lets listeners re-run the route check after an out-of-way change.
	 */
	public static void refreshState(TravelHUDInfoView instance) {
		instance.updateState();
	}
}
