/*
 * A frame layout that shows a message, an optional progress bar and a cancel button that appears
 * only after a delay. Setting a non-null cancel listener starts a two-second Timer with a
 * LockMainThreadTask built on this view. showCancelButton stops any pending timer and makes the
 * button visible. cancelAction opens a yes/no AlertDialog only while a listener is set. The
 * dialog's buttons and the cancel button use listener classes that are each constructed with this
 * view.
 */
package com.EVLARIX.HUDWAY.View.UICommon;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;

import java.util.Timer;

import unnamed.CancelListener;
import unnamed.LockCancelClickListener;
import unnamed.LockDialogConfirmListener;
import unnamed.LockDialogDismissListener;
import unnamed.LockMainThreadTask;

public class LockView extends FrameLayout {
		
		private TextView messageText;
		private ProgressBar progressBar;
		private Button cancelButton;
		private CancelListener cancelListener;

		/**
		 * Pending delay before the cancel button is offered, or null when none is pending. Each
		 * new listener cancels the previous timer, so only the latest delay is left to run.
		 */
		private Timer timer;
		private AlertDialog dialog;
		
		/**
		 * Cancels and clears any pending timer, then shows the button. It does not check
		 * cancelListener.
		 */
		public static void showCancelButton(LockView view) {
			if(view.timer != null){
				view.timer.cancel();
				view.timer = null;
			}
			view.cancelButton.setVisibility(View.VISIBLE);
		}
		
		public static CancelListener getCancelListener(LockView view) {
			return view.cancelListener;
		}

		public LockView(Context context ) {
			super(context);
			
			LayoutInflater inflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// With attachToRoot set to true, the inflated views become children of this frame,
			// which lets the findViewById calls below find them.
			inflater.inflate(R.layout.lock_layout, this, true);
			
			messageText = (TextView)findViewById(R.id.lock_display_message_text_view);
			progressBar = (ProgressBar)findViewById(R.id.lock_display_load_progress_Bar);
			cancelButton = (Button)findViewById(R.id.lock_display_cancel_button);
			cancelButton.setOnClickListener(new LockCancelClickListener(this));			
			reset();
		}

		public void setMessage(String message) {
			messageText.setText(message);
		}
		
		final public String getMessage(){
			return messageText.getText().toString();
		}
		
		public void setProgress(float current, float from) {
			progressBar.setVisibility(View.VISIBLE);
			// Shown as a truncated percentage of from, so 1 of 3 gives 33. A zero from yields
			// Integer.MAX_VALUE, or 0 when current is also 0, because the float result is infinite
			// or NaN.
			progressBar.setProgress((int)(current / from * 100));
		}
		
		public void setOnCancelListener(CancelListener listener) {
			cancelListener = listener;
			// A null listener cancels any pending delay and hides the button at once. A non-null
			// one restarts the two-second delay from now.
			if(cancelListener != null){
				// Delay before the cancel option is offered
				if(timer != null){
					timer.cancel();
				}
				timer = new Timer();
				timer.schedule(new LockMainThreadTask(this), 2000);			
			}
			else{
				if(timer != null){
					timer.cancel();
					timer = null;					
				}
				cancelButton.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Returns the view to its empty state with no listener, no progress and the button hidden
		 * and zero-height. The timer field is left as it is.
		 */
		final public void reset(){
			messageText.setText("");
			cancelListener = null;
			progressBar.setProgress(0);
			progressBar.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			cancelButton.setHeight(0);
		}
		
		/**
		 * Without a listener the call does nothing. Otherwise it shows a cancelable yes/no dialog
		 * on this view's context and keeps it in the dialog field.
		 */
		public void cancelAction(View view) {
			if(cancelListener != null)
			{
	            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());                

	            builder.setMessage(R.string.Localizable_cancel_alert_title)
	                   .setPositiveButton(R.string.Alerts_yes_alert_button, new LockDialogConfirmListener(this))
	                   .setNegativeButton(R.string.Alerts_no_alert_button, new LockDialogDismissListener(this))
	                   .setCancelable(true);
	            dialog = builder.create();
	            
				dialog.show();
			}
		}
}
