/*
 * Refreshes a FakeLocatorView's five text fields from the location values held by
 * SharedHolder.instance. Any message posted to this Handler triggers a full refresh on the
 * Handler's thread, whatever the message's contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.EVLARIX.HUDWAY.View.UICommon.FakeLocatorView;

public final class FakeLocatorHandler extends Handler 
{
    final FakeLocatorView view;

    public FakeLocatorHandler(FakeLocatorView view) 
    {
	super();

	this.view = view;	
    }

    /**
     * The message is not read. Every call rewrites latitude, longitude, altitude, speed and route
     * progress together.
     */
    @Override
    public final void handleMessage(Message msg)
    {
	FakeLocatorView.getLatText(view).setText("Lat: " + SharedHolder.instance.getLatitude());
	FakeLocatorView.getLonText(view).setText("Lon: " + SharedHolder.instance.getLongitude());
	FakeLocatorView.getAltText(view).setText("Alt: " + SharedHolder.instance.getAltitude());
	FakeLocatorView.getSpeedValueText(view).setText("Speed: " + SharedHolder.instance.getSpeed());
	// Shows progress as routeIndex/routeLength, for example 12/40. The cast requires
	// SharedHolder.instance to be a SimulatedLocationProvider at this point.
	FakeLocatorView.getCoordinatesText(view).setText(((SimulatedLocationProvider)SharedHolder.instance).routeIndex + "/" + ((SimulatedLocationProvider)SharedHolder.instance).routeLength);
    }
}
