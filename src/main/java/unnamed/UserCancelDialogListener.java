/*
 * Acts as the name dialog's cancel button. It cancels the fragment's name dialog, then passes null
 * to clearNameDialog, in that order.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserCancelDialogListener implements DialogInterface.OnClickListener 
{
    final UserPageFragment fragment;

    public UserCancelDialogListener(UserPageFragment fragment) 
    {
	this.fragment = fragment;	
    }

    @Override
    public final void onClick(DialogInterface dialog,int which)
    {
        UserPageFragment.getNameDialog(fragment).cancel();
        UserPageFragment.clearNameDialog(fragment,null);
    }
}
