/*
 * A debug console for a simulated location source. It inflates a console layout and adds it to the
 * window manager as a full-screen, translucent overlay that starts hidden. Its buttons, seek bars
 * and toggle then write fields and call methods of the SimulatedLocationProvider taken from
 * SharedHolder. The drawn console is consoleView, not this View. Static getters expose the handler
 * and the latitude, longitude, altitude, speed and coordinates text views for code outside the
 * class. A PropertyBus binding with a LocatorPropertyListener connects the provider back to this
 * view.
 */
package com.EVLARIX.HUDWAY.View.UICommon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.EVLARIX.HUDWAY.R;

import unnamed.FakeLocatorHandler;
import unnamed.LocatorPropertyListener;
import unnamed.PropertyBus;
import unnamed.SharedHolder;
import unnamed.SimulatedLocationProvider;

public class FakeLocatorView extends View implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		SeekBar.OnSeekBarChangeListener {

	private ToggleButton realGpsToggleButton;
	private Button closeButton;
	private Button playButton;
	private Button pauseButton;
	private Button stopButton;
	private Button rewindButton;
	private Button nextButton;
	private Button leftUpButton;
	private Button upButton;
	private Button rightUpButton;
	private Button leftButton;
	private Button centerButton;
	private Button rightButton;
	private Button leftDownButton;
	private Button downButton;
	private Button rightDownButton;
	private SeekBar speedSeekBar;
	private SeekBar trackSpeedSeekBar;
	private TextView latText;
	private TextView lonText;
	private TextView altText;
	private TextView speedValueText;
	private TextView coordinatesText;
	
	/**
	 * Cast from SharedHolder.instance, so that instance must be a SimulatedLocationProvider or the
	 * constructor throws ClassCastException.
	 */
	private SimulatedLocationProvider locator;
	
	public static Handler getHandler(FakeLocatorView locatorView) {
		return locatorView.handler;
	}
	private Handler handler;
	
	
	/**
	 * Static accessors for the readout views of a given console. All of them are assigned once in
	 * the constructor.
	 */
	public static TextView getLatText(FakeLocatorView locatorView) {
		return locatorView.latText;
	}
	public static TextView getLonText(FakeLocatorView locatorView) {
		return locatorView.lonText;
	}
	public static TextView getAltText(FakeLocatorView locatorView) {
		return locatorView.altText;
	}
	public static TextView getSpeedValueText(FakeLocatorView locatorView) {
		return locatorView.speedValueText;
	}
	public static TextView getCoordinatesText(FakeLocatorView locatorView) {
		return locatorView.coordinatesText;
	}
	
	@SuppressLint("HandlerLeak")
	public FakeLocatorView(Context context) {
		super(context);
		
		// Full screen, translucent, and not focusable, so key input keeps going to the window
		// underneath. The window type places it in a system layer above normal app windows.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, 
				WindowManager.LayoutParams.MATCH_PARENT, 
				WindowManager.LayoutParams.TYPE_PRIORITY_PHONE, 
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, 
				PixelFormat.TRANSLUCENT);
		
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		consoleView = (LinearLayout) layoutInflater.inflate(R.layout.fake_locator_console, null);
		// Added hidden. The close button only sets it back to GONE and leaves it attached to the
		// window manager.
		consoleView.setVisibility(View.GONE);
		windowManager.addView(consoleView, params);
		
		playButton = (Button)consoleView.findViewById(R.id.fake_locator_play_button);
		pauseButton = (Button)consoleView.findViewById(R.id.fake_locator_pause_button);
		stopButton = (Button)consoleView.findViewById(R.id.fake_locator_stop_button);
		rewindButton = (Button)consoleView.findViewById(R.id.fake_locator_rewind_button);
		nextButton = (Button)consoleView.findViewById(R.id.fake_locator_next_button);
		leftUpButton = (Button)consoleView.findViewById(R.id.fake_locator_left_and_up_button);
		upButton = (Button)consoleView.findViewById(R.id.fake_locator_up_button);
		rightUpButton = (Button)consoleView.findViewById(R.id.fake_locator_right_and_up_button);
		leftButton = (Button)consoleView.findViewById(R.id.fake_locator_left_button);
		centerButton = (Button)consoleView.findViewById(R.id.fake_locator_center_button);
		rightButton = (Button)consoleView.findViewById(R.id.fake_locator_right_button);
		leftDownButton = (Button)consoleView.findViewById(R.id.fake_locator_left_and_down_button);
		downButton = (Button)consoleView.findViewById(R.id.fake_locator_down_button);
		rightDownButton = (Button)consoleView.findViewById(R.id.fake_locator_right_and_down_button);
		
		closeButton = (Button)consoleView.findViewById(R.id.fake_locator_close);
		closeButton.setOnClickListener(this);
		
		realGpsToggleButton = (ToggleButton)consoleView.findViewById(R.id.fake_locator_real_gps_toogle_button);
		realGpsToggleButton.setOnCheckedChangeListener(this);
		
		speedSeekBar = (SeekBar)consoleView.findViewById(R.id.fake_locator_speed_seekbar);
		// trackSpeedSeekBar is read only when a touch ends, while speedSeekBar is read on every
		// progress change.
		trackSpeedSeekBar = (SeekBar)consoleView.findViewById(R.id.fake_locator_track_speed_seekbar);
		
		latText = (TextView)consoleView.findViewById(R.id.fake_locator_lat);
		lonText = (TextView)consoleView.findViewById(R.id.fake_locator_lon);
		altText = (TextView)consoleView.findViewById(R.id.fake_locator_alt);
		speedValueText = (TextView)consoleView.findViewById(R.id.fake_locator_speed_value);
		coordinatesText = (TextView)consoleView.findViewById(R.id.fake_locator_coordinates);
		
		playButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		rewindButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		leftUpButton.setOnClickListener(this);
		upButton.setOnClickListener(this);
		rightUpButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		centerButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		leftDownButton.setOnClickListener(this);
		downButton.setOnClickListener(this);
		rightDownButton.setOnClickListener(this);
		speedSeekBar.setOnSeekBarChangeListener(this);
		trackSpeedSeekBar.setOnSeekBarChangeListener(this);
		
		locator = (SimulatedLocationProvider)SharedHolder.instance;
		// The binding takes the provider as an argument, so locator must be assigned before this
		// line.
		PropertyBus.getInstance().bind(this, "CurrentLocationPropertyKey", locator, new LocatorPropertyListener(this));
		
		handler = new FakeLocatorHandler(this);
	}
	
	
	/**
	 * Showing or hiding this inflated view, not the FakeLocatorView itself, is what shows or hides
	 * the console.
	 */
	public View consoleView;
	
	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id. An id with no case does nothing.
		switch (view.getId()) {
		case R.id.fake_locator_close:
			consoleView.setVisibility(View.GONE);
			break;
		case R.id.fake_locator_play_button:
			// Play and pause differ only in useRoute. Both reset period to basePeriod and then
			// call schedule.
			locator.useRoute = true;
			locator.period = locator.basePeriod;

			locator.schedule();
			break;
		case R.id.fake_locator_pause_button:
			locator.useRoute = false;
			locator.period = locator.basePeriod;

			locator.schedule();
			break;
		case R.id.fake_locator_stop_button:
			// Stop is handed entirely to restart, and no fields are set here.
			locator.restart();
			break;
		case R.id.fake_locator_rewind_button:
			locator.useRoute = true;
			// Rewind sets useRoute like play, but puts stepCount into period instead of basePeriod
			// before rescheduling.
			locator.period = locator.stepCount;

			locator.schedule();
			break;
		case R.id.fake_locator_next_button:
			locator.skipToNext();
			break;
		case R.id.fake_locator_left_and_up_button:
			// The direction buttons set bearing2 in degrees clockwise from up: 0 up, 45 up-right,
			// 90 right, 135 down-right, 180 down, 225 down-left, 270 left, 315 up-left.
			locator.bearing2 = 315;
			break;
		case R.id.fake_locator_up_button:
			locator.bearing2 = 0;
			break;
		case R.id.fake_locator_right_and_up_button:
			locator.bearing2 = 45;
			break;
		case R.id.fake_locator_left_button:
			locator.bearing2 = 270;
			break;
		case R.id.fake_locator_center_button:
			// Center also stops movement by zeroing distance and the speed bar. If the bar was not
			// already at 0, setProgress fires onProgressChanged, which writes distance 0 again.
			locator.bearing2 = 0;
			locator.distance = 0;
			speedSeekBar.setProgress(0);
			break;
		case R.id.fake_locator_right_button:
			locator.bearing2 = 90;
			break;
		case R.id.fake_locator_left_and_down_button:
			locator.bearing2 = 225;
			break;
		case R.id.fake_locator_down_button:
			locator.bearing2 = 180;
			break;
		case R.id.fake_locator_right_and_down_button:
			locator.bearing2 = 135;
			break;
			
		}
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Runs for changes from the user and from code alike. For example, progress 500 gives
		// distance 0.005.
		if(seekBar == speedSeekBar)
			locator.distance = progress/100000.f;

	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Progress is in km/h, the locator takes m/s
		if(seekBar == trackSpeedSeekBar)
			locator.setSpeed((float) (seekBar.getProgress()/3.6));

	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Fires both for taps and for setChecked calls made from code.
		locator.passThrough = isChecked;
		
	}
}
