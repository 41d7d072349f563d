/*
 * A timer task whose main-thread step reveals the LockView's cancel button through
 * LockView.showCancelButton.
 */
package unnamed;

import com.EVLARIX.HUDWAY.View.UICommon.LockView;

public final class LockMainThreadTask extends MainThreadTimerTask 
{
    final LockView view;

    public LockMainThreadTask(LockView view) 
    {
	this.view = view;	
    }

    @Override
    public final void runOnMainThread()
    {
	LockView.showCancelButton(view);
    }
}
