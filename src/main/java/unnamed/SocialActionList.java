/*
 * Keeps social actions in a process group with at most one action per name. A later action of the
 * same name replaces the earlier one. Lookups by name go through actionsByName, which must stay in
 * step with the group's process list.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SocialActionList extends ProcessGroup
{
    /**
     * Maps each action name to the action currently queued under it.
     */
    private Map actionsByName;
    private int loadCount;
    /**
     * Set for chains the user started from the track menu (e-mail, browser); nothing reads it.
     */
    public boolean interactive;
    
    public SocialActionList() {
        this.actionsByName = new HashMap();
    }
    
    /**
     * An action whose name is already queued replaces the old one and goes to the end.
     */
    public final void addLast(final SocialAction2 socialAction2) {
        final SocialAction2 socialAction3 = (SocialAction2)this.actionsByName.get(socialAction2.name);
        if (socialAction3 != null) {
            this.removeProcess(socialAction3);
        }
        this.addProcess(socialAction2);
        this.actionsByName.put(socialAction2.name, socialAction2);
    }
    
    public final void addFirst(final SocialAction2 socialAction2) {
        final SocialAction2 socialAction3 = (SocialAction2)this.actionsByName.get(socialAction2.name);
        if (socialAction3 != null) {
            this.removeProcess(socialAction3);
        }
        // Inserts directly at index 0 of processes instead of going through addProcess.
        this.processes.add(0, socialAction2);
        this.actionsByName.put(socialAction2.name, socialAction2);
    }
    
    /**
     * Drops the action with this name from both the group and the map; an unknown name does
     * nothing.
     */
    public final void notifyChanged(final String name) {
        final SocialAction2 socialAction = (SocialAction2)this.actionsByName.get(name);
        if (socialAction != null) {
            this.removeProcess(socialAction);
            this.actionsByName.remove(name);
        }
    }
    
    @Override
    public final void reset() {
        super.reset();
        this.actionsByName.clear();
        this.loadCount = 0;
    }
    
    @Override
    public final void start5() {
        this.loadCount = 0;
        super.start5();
    }
}
