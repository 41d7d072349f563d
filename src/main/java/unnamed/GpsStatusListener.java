/*
 * Forwards every property-change notification to UIGPSStatus.updateGpsIcon for the one UIGPSStatus
 * it was built with.
 */
package unnamed;

import com.EVLARIX.HUDWAY.View.UIGPSStatus.UIGPSStatus;

public final class GpsStatusListener implements PropertyListener {
    public GpsStatusListener(UIGPSStatus gpsStatus) {
        this.status = gpsStatus;
    }

    final UIGPSStatus status;

    @Override
    public final void propertyChanged() {
        UIGPSStatus.updateGpsIcon(this.status);
    }
}
