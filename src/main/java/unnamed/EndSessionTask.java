package unnamed;

/**
 * A one-shot Runnable which tells the EventHandler to end the current session.
 *
 */
final class EndSessionTask implements Runnable
{
    final EventHandler owner;

    EndSessionTask(EventHandler owner)
    {
        this.owner = owner;
    }

    /**
     * endSession rechecks for an active session, so a stale post does nothing.
     */
    public final void run()
    {
        owner.endSession();
    }
}
