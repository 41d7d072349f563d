/*
 * Turns property-change notifications into an empty message 0 sent to the Handler returned by
 * FakeLocatorView.getHandler, so the refresh runs later on that Handler's thread.
 */
package unnamed;

import com.EVLARIX.HUDWAY.View.UICommon.FakeLocatorView;

public final class LocatorPropertyListener implements PropertyListener
{
    final FakeLocatorView view;

    public LocatorPropertyListener(FakeLocatorView view) 
    {
	this.view = view;	
    }

    @Override
    public final void propertyChanged()
    {
	FakeLocatorView.getHandler(view).sendEmptyMessage(0);
    }
}
