/*
 * Handles the travel page's close dialog by running the activity's save or delete action for the
 * chosen list item, then cancelling the close dialog. Any other which value, such as a negative
 * button, does nothing here.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

public final class TravelPageDialogClickListener implements DialogInterface.OnClickListener
{
    final TravelPageActivity activity;

    public TravelPageDialogClickListener(TravelPageActivity activity) 
    {
	this.activity = activity;	
    }

    @Override
    public final void onClick(DialogInterface dialog,int which)
    {
	// list item 0 saves the track, list item 1 deletes it
	if (which == 0)
	{
	    // The action receives null instead of a View when triggered from the dialog.
	    activity.saveAction(null);
	    TravelPageActivity.getCloseDialog(activity).cancel();
	}
        else 
            if (which == 1) 
            {
                activity.deleteAction(null);
                TravelPageActivity.getCloseDialog(activity).cancel();
            }
    }
}
