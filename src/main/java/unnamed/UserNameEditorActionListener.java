/*
 * Lets the keyboard's Done action confirm the name dialog. It closes the dialog, then copies the
 * typed text into the fragment's username field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;

public final class UserNameEditorActionListener implements TextView.OnEditorActionListener
{
    final UserPageFragment fragment;
    final EditText textField;

    public UserNameEditorActionListener(UserPageFragment fragment,EditText textField) 
    {
	this.fragment = fragment;	
	this.textField = textField;
    }

    @Override
    public final boolean onEditorAction(TextView v,int actionId,KeyEvent event)
    {
    	// The listener returns true only for IME_ACTION_DONE, which marks that action as consumed.
    	// Other actions return false, so their default handling still runs.
    	boolean result = false;
    	
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
        	UserPageFragment.getNameDialog(fragment).cancel();
            UserPageFragment.getUsernameText(fragment).setText(textField.getText());
        	
        	result = true;
        }
        
        return result;
    }
}
