/*
 * Shows the rules screen and records the user's agreement to them. onCreate reads whether the
 * screen was opened only for viewing, relabels the bottom button in that case, and shows or hides
 * the three rule texts depending on the last known location. agreeRulesAction, the button's
 * handler, stores the agreement flag and, unless just viewing, opens the central screen before
 * finishing.
 */
package com.EVLARIX.HUDWAY.Controllers.RulesPage;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.R;

import unnamed.SettingsManager;
import unnamed.SharedHolder;

public class RulesPageActivity extends Activity {
    /**
     * True when the intent asked only to display the rules; it swaps the button label and skips
     * opening the central screen after agreeing.
     */
    private boolean justShowActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get params
        Intent currentIntent = getIntent();
        if (currentIntent != null) {
            // A missing extra leaves false, so the normal flow that ends on the central screen
            // applies.
            justShowActivity = currentIntent.getBooleanExtra("JustShowActivityBundleKey", false);
        }

        setContentView(R.layout.rules_layout);

        if (justShowActivity) {
            ((Button) findViewById(R.id.sign_in_activity_skip_button)).setText(R.string.Alerts_close_alert_button);
        }

        TextView term_of_uses = (TextView) findViewById(R.id.terms_of_use);
        TextView privacy_policy = (TextView) findViewById(R.id.privacy_policy);
        TextView rules_of_placed_inc = (TextView) findViewById(R.id.rules_of_placed_inc);

        Location l = SharedHolder.instance.getLocation();

        // the rules are shown when no location is known or it lies within the bounds below
        boolean isUSA = true;

        if (l != null) {
            // All four bounds are exclusive. Example: latitude 40, longitude -100 is inside both
            // ranges and keeps the texts visible; latitude 50, longitude 10 fails the longitude
            // range and hides all three.
            boolean isUSA_latitude = (l.getLatitude() < 71.0) && (l.getLatitude() > 15.0);
            boolean isUSA_linogitude = (l.getLongitude() < -50.0) && (l.getLongitude() > -170.0);
            isUSA = (isUSA_latitude) && (isUSA_linogitude);
        }

        if (isUSA) {
            rules_of_placed_inc.setVisibility(View.VISIBLE);

            // LinkMovementMethod makes any links inside the text respond to taps.
            term_of_uses.setMovementMethod(LinkMovementMethod.getInstance());
            term_of_uses.setVisibility(View.VISIBLE);

            privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
            privacy_policy.setVisibility(View.VISIBLE);
        } else {
            rules_of_placed_inc.setVisibility(View.GONE);
            term_of_uses.setVisibility(View.GONE);
            privacy_policy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Not calling super keeps back presses from closing the screen, so the button below is the way
     * forward.
     */
    @Override
    public void onBackPressed() {
        // disabled
    }

    public void agreeRulesAction(View v) {
        Log.i("Action", "agree rules action");

        // write inside settings
        SettingsManager.getInstance().setBoolean("SettingsUserIsAgreeRulesKey", true);

        // back to central screen
        if (!justShowActivity) {
            // Only when the screen was not opened just for viewing; the custom transition replaces
            // the default animation for this switch.
            startActivity(new Intent(this, CentralActivity.class));
            overridePendingTransition(R.anim.close_activity_page_animation, R.anim.open_activity_page_animation);
        }

        // Runs in both cases, so this screen never stays on top after agreeing.
        finish();
    }
}
