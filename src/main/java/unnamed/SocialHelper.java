/*
 * Holds the current authenticated user and a SocialActionList of pending social actions. It
 * notifies observers when the user changes through setUser.
 */
package unnamed;

import java.util.Observable;

public final class SocialHelper extends Observable
{
    public static String userChangedKey;
    public SocialActionList actions;
    public AuthenticatedUser user;
    
    public SocialHelper() {
        this.actions = new SocialActionList();
        this.user = null;
    }
    
    static {
        SocialHelper.userChangedKey = "SocialHelperUserKey";
    }
    
    public final void setUser(final AuthenticatedUser user) {
        this.user = user;
        // Observable only delivers notifyObservers after setChanged. Observers get userChangedKey
        // as the argument.
        this.setChanged();
        this.notifyObservers(SocialHelper.userChangedKey);
    }
}
