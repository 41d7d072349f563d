/*
 * Drives the routing page's start and finish address panels. Location listeners call
 * startLocationChange2 or finishLocationChange2. These compare the model's location with the
 * location of its stored address, start a reverse lookup through findRoute when the two differ,
 * and the result callbacks refresh the labels. panelState.mode chooses which of the start layout
 * and finish panel is visible, and the slide listeners switch that mode and re-apply it. The
 * public fields, from fragmentHolder to the views, are not set by the constructor and must be
 * assigned before any method runs.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.R;

public final class RoutingPageAddressPanel {
    private Context context;
    /**
     * Reference Y of the current swipe. PanelTouchListener writes it so that it and the panel
     * share one value.
     */
    float touchStartY;
    public BasePageFragment fragmentHolder;
    public RoutingActionListener routeController;
    public NavigationModel geoTrackBuilder;
    /**
     * Its mode decides visibility: 1 and 4 show the start layout, and 2 and 3 show the finish
     * panel. The animation listeners move between 1 and 2 and between 3 and 4.
     */
    public RoutingPageState panelState;
    public View rootView;
    public TextView startAddressText;
    public RelativeLayout startPanel;
    public LinearLayout startPanelLayout;
    public RelativeLayout finishPanel;
    public RelativeLayout finishPanelLayout;
    public TextView finishAddressText;

    public RoutingPageAddressPanel(Context context) {
        this.context = context;
    }

    /**
     * Slides the finish panel up by its own height and slides finishPanelLayout down from one
     * start-layout height above its place. Both slides take 300 ms and use fill-after so they hold
     * their end positions. Example: if the start layout measures 120 px, the second slide runs
     * from y=-120 to 0.
     */
    public final void slideOutPanels() {
        // A measured height of 0 (before layout) gives a zero-length move, but the listeners still
        // fire at start and end.
        TranslateAnimation translateFinish = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (this.finishPanel.getMeasuredHeight() * -1));
        translateFinish.setDuration(300);
        translateFinish.setAnimationListener(new FinishPanelHideListener(this));
        translateFinish.setFillEnabled(true);
        translateFinish.setFillAfter(true);
        this.finishPanel.startAnimation(translateFinish);
        TranslateAnimation translateStart = new TranslateAnimation(0.0f, 0.0f, (float) (this.startPanelLayout.getMeasuredHeight() * -1), 0.0f);
        translateStart.setDuration(300);
        translateStart.setAnimationListener(new PanelSlideDownListener(this));
        translateStart.setFillEnabled(true);
        translateStart.setFillAfter(true);
        this.finishPanelLayout.startAnimation(translateStart);
    }

    /**
     * Undoes slideOutPanels. If the start layout is VISIBLE (0) and finishPanelLayout has no
     * running animation, it slides that layout up by one start-layout height. If the finish panel
     * is INVISIBLE (4) and idle, it slides the panel down into place. The idle checks stop a
     * repeated call from restarting a slide midway.
     */
    public final void refreshPanelAnimations() {
        if (this.startPanelLayout.getVisibility() == 0) {
            Animation upAnim = this.finishPanelLayout.getAnimation();
            if (upAnim == null || upAnim.hasEnded()) {
                TranslateAnimation translateStart = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (this.startPanelLayout.getMeasuredHeight() * -1));
                translateStart.setDuration(300);
                translateStart.setAnimationListener(new PanelSlideUpListener(this));
                translateStart.setFillEnabled(true);
                translateStart.setFillAfter(true);
                this.finishPanelLayout.startAnimation(translateStart);
            }
        }
        // 4 is View.INVISIBLE, the state FinishPanelHideListener leaves the panel in.
        if (this.finishPanel.getVisibility() == 4) {
            Animation downAnim = this.finishPanel.getAnimation();
            if (downAnim == null || downAnim.hasEnded()) {
                TranslateAnimation translateFinish = new TranslateAnimation(0.0f, 0.0f, (float) (this.finishPanel.getMeasuredHeight() * -1), 0.0f);
                translateFinish.setDuration(300);
                translateFinish.setAnimationListener(new FinishPanelShowListener(this));
                translateFinish.setFillEnabled(true);
                translateFinish.setFillAfter(true);
                this.finishPanel.startAnimation(translateFinish);
            }
        }
    }

    /**
     * Applies panelState.mode. Modes 1 and 4 show the start layout (0 is VISIBLE) and make the
     * finish panel INVISIBLE (4). Modes 2 and 3 do the reverse. Any other mode leaves both views
     * as they are.
     */
    public final void updatePanelVisibility() {
        switch (this.panelState.mode) {
            case 1:
                this.startPanelLayout.setVisibility(0);
                this.finishPanel.setVisibility(4);
                return;
            case 2:
                this.startPanelLayout.setVisibility(4);
                this.finishPanel.setVisibility(0);
                return;
            case 3:
                this.startPanelLayout.setVisibility(4);
                this.finishPanel.setVisibility(0);
                return;
            case 4:
                this.startPanelLayout.setVisibility(0);
                this.finishPanel.setVisibility(4);
                return;
            default:
                return;
        }
    }

    /**
     * Reacts to a new start location. If both the location and the stored address's location are
     * null, nothing happens. If they are not the same location, the address is replaced and a
     * lookup may start. In every non-null case the controller refreshes the start location, and
     * the panels slide out once both ends are set.
     */
    public final void startLocationChange2() {
        Location startLocation2;
        Log.d("RoutingPageAddressPanel", "startLocationChange()");
        Location startLocation = this.geoTrackBuilder.startLocation;
        if (this.geoTrackBuilder.startAddress != null) {
            startLocation2 = this.geoTrackBuilder.startAddress.getLocation();
        } else {
            startLocation2 = null;
        }
        if (!(startLocation == null && startLocation2 == null)) {
            if (startLocation != null) {
                Log.d("RoutingPageAddressPanel", "startLocation - " + startLocation.toString());
            }
            if (startLocation2 != null) {
                Log.d("RoutingPageAddressPanel", "_geoTrackBuilder.startLocationFromAddress - " + this.geoTrackBuilder.startAddress.toString());
                Log.d("RoutingPageAddressPanel", "startLocationFromAddress - " + startLocation2.toString());
            }
            // The comparison is delegated to GeoUtils.isSameLocation, which may receive a null on
            // either side.
            if (!GeoUtils.isSameLocation(startLocation, startLocation2)) {
                // Discards the stale address before resolveStartLocation decides whether a lookup
                // is needed.
                this.geoTrackBuilder.startAddress = new Address();
                resolveStartLocation();
            }
            this.routeController.refreshStartLocation();
            // The panels slide only when both start and finish locations exist.
            if (this.geoTrackBuilder.startLocation != null && this.geoTrackBuilder.finishLocation != null) {
                slideOutPanels();
            }
        }
    }

    /**
     * Starts a reverse lookup when the start address is missing or empty and a start location
     * exists; otherwise it only refreshes the label. The find-address message and its retry cancel
     * listener are installed only when no navigator message is showing, so an existing message is
     * not replaced. The result arrives in StartAddressResultCallback.
     */
    public final void resolveStartLocation() {
        if ((this.geoTrackBuilder.startAddress == null || this.geoTrackBuilder.startAddress.isEmpty()) && this.geoTrackBuilder.startLocation != null) {
            if (this.fragmentHolder.getNavigator().getMessage() == null) {
                this.fragmentHolder.getNavigator().showTimedMessage(R.string.RoutingController_find_address_name_title, R.string.Network_bad_internet_connection_description, 14);
                this.fragmentHolder.getNavigator().setOnCancelListener((CancelListener) new RetryStartAddressCallback(this));
            }
            this.geoTrackBuilder.findRoute(this.geoTrackBuilder.startLocation, new StartAddressResultCallback(this));
            return;
        }
        updateStartAddressName2();
    }

    /**
     * Finish-side counterpart of startLocationChange2. It uses updateFinishAddress2 for the lookup
     * and the controller's refreshFinishLocation.
     */
    public final void finishLocationChange2() {
        Location fa = null;
        Log.d("RoutingPageAddressPanel", "finishLocationChange()");
        Location finishLocation = this.geoTrackBuilder.finishLocation;
        if (this.geoTrackBuilder.finishAddress != null) {
            fa = this.geoTrackBuilder.finishAddress.getLocation();
        }
        if (!(finishLocation == null && fa == null)) {
            if (finishLocation != null) {
                Log.d("RoutingPageAddressPanel", "finishLocation - " + finishLocation.toString());
            }
            if (fa != null) {
                Log.d("RoutingPageAddressPanel", "_geoTrackBuilder.finishLocationAddress - " + this.geoTrackBuilder.finishAddress.toString());
                Log.d("RoutingPageAddressPanel", "finishLocationFromAddress - " + fa.toString());
            }
            if (!GeoUtils.isSameLocation(finishLocation, fa)) {
                this.geoTrackBuilder.finishAddress = new Address();
                Log.d("RoutingPageAddressPanel", "new Address()");
                updateFinishAddress2();
            }
            this.routeController.refreshFinishLocation();
            if (this.geoTrackBuilder.startLocation != null && this.geoTrackBuilder.finishLocation != null) {
                slideOutPanels();
            }
        }
    }

    /**
     * Finish-side counterpart of resolveStartLocation. Its result arrives in
     * FinishAddressResultCallback, which refreshes the finish label.
     */
    public final void updateFinishAddress2() {
        Log.d("RoutingPageAddressPanel", "updateFinishAddress()");
        if ((this.geoTrackBuilder.finishAddress == null || this.geoTrackBuilder.finishAddress.isEmpty()) && this.geoTrackBuilder.finishLocation != null) {
            Log.d("RoutingPageAddressPanel", "_geoTrackBuilder.finishLocationAddress == null || _geoTrackBuilder.finishLocationAddress.isEmpty()) && _geoTrackBuilder.getFinishLocation() != null");
            if (this.fragmentHolder.getNavigator().getMessage() == null) {
                this.fragmentHolder.getNavigator().showTimedMessage(R.string.RoutingController_find_address_name_title, R.string.Network_bad_internet_connection_description, 14);
                this.fragmentHolder.getNavigator().setOnCancelListener((CancelListener) new RetryFinishAddressCallback(this));
            }
            this.geoTrackBuilder.findRoute(this.geoTrackBuilder.finishLocation, new FinishAddressResultCallback(this));
            return;
        }
        Log.d("RoutingPageAddressPanel", "!!! - !(_geoTrackBuilder.finishLocationAddress == null || _geoTrackBuilder.finishLocationAddress.isEmpty()) && _geoTrackBuilder.getFinishLocation() != null)");
        // Logs the three conditions that decided against a lookup, then the label is refreshed
        // from the current address.
        String buffer = "_geoTrackBuilder.finishLocationAddress == null: " + (this.geoTrackBuilder.finishAddress == null ? "true" : "false") + ", _geoTrackBuilder.finishLocationAddress.isEmpty(): " + (this.geoTrackBuilder.finishAddress.isEmpty() ? "true" : "false") + ", _geoTrackBuilder.getFinishLocation() != null): " + (this.geoTrackBuilder.finishLocation != null ? "true" : "false");
        Log.d("RoutingPageAddressPanel", buffer);
        updateFinishAddressName();
    }

    /**
     * A null transit location is ignored, and the controller is not refreshed.
     */
    public final void onTrackChange() {
        if (this.geoTrackBuilder.transitLocation != null) {
            this.routeController.refreshTransiteLocation();
        }
    }

    /**
     * Picks the start label. A non-empty address with a location gives the described address; a
     * location alone gives the unknown-address string; anything else gives an empty string. An
     * empty result leaves the existing text instead of blanking it.
     */
    void updateStartAddressName2() {
        Log.d("RoutingPageAddressPanel", "updateStartAddressName()");
        String addressName = "";
        if (this.geoTrackBuilder.startAddress != null && !this.geoTrackBuilder.startAddress.isEmpty() && this.geoTrackBuilder.startLocation != null) {
            addressName = NavigationUnits.describeAddressFromLocation(this.geoTrackBuilder.startAddress, this.geoTrackBuilder.startLocation);
        } else if (this.geoTrackBuilder.startLocation != null) {
            addressName = this.context.getString(R.string.RoutingController_unknow_address_title);
        } else {
            Log.d("RoutingPageAddressPanel", "addressName = \"\"");
        }
        if (addressName != null && !addressName.isEmpty()) {
            this.startAddressText.setText(addressName);
        }
    }

    /**
     * Same choice as updateStartAddressName2, applied to the finish address, finish location and
     * finishAddressText.
     */
    void updateFinishAddressName() {
        Log.d("RoutingPageAddressPanel", "updatefinishAddressName()");
        String addressName = "";
        if (this.geoTrackBuilder.finishAddress != null && !this.geoTrackBuilder.finishAddress.isEmpty() && this.geoTrackBuilder.finishLocation != null) {
            addressName = NavigationUnits.describeAddressFromLocation(this.geoTrackBuilder.finishAddress, this.geoTrackBuilder.finishLocation);
        } else if (this.geoTrackBuilder.finishLocation != null) {
            addressName = this.context.getString(R.string.RoutingController_unknow_address_title);
        } else {
            Log.d("RoutingPageAddressPanel", "addressName = \"\"");
        }
        if (addressName != null && !addressName.isEmpty()) {
            this.finishAddressText.setText(addressName);
        }
    }
}
