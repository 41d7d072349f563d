/*
 * Forwards taps on the bound view to LockView.cancelAction, passing the tapped View along
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.View.UICommon.LockView;

public final class LockCancelClickListener implements View.OnClickListener 
{
    final LockView view;

    public LockCancelClickListener(LockView view) 
    {
    	this.view = view;	
    }

    @Override
    public final void onClick(View v)
    {
	view.cancelAction(v);
    }
}
