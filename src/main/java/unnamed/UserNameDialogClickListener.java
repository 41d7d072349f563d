/*
 * Acts as the name dialog's confirm button and copies the text typed in the dialog's EditText into
 * the fragment's username field. This class does not cancel the dialog itself, unlike the Done key
 * path in UserNameEditorActionListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserNameDialogClickListener implements DialogInterface.OnClickListener 
{
    final UserPageFragment fragment;
    final EditText textField;

    public UserNameDialogClickListener(UserPageFragment fragment,EditText textField) 
    {
	this.fragment = fragment;	
	this.textField = textField;
    }

    @Override
    public final void onClick(DialogInterface dialog,int which)
    {
        UserPageFragment.getUsernameText(fragment).setText(textField.getText());
    }
}
