package unnamed;

/**
 * A one-shot Runnable which tells the EventHandler to start a new session.
 *
 */
final class StartSessionTask implements Runnable
{
    final EventHandler owner;

    StartSessionTask(EventHandler owner)
    {
        this.owner = owner;
    }

    /**
     * Runs startSession on whatever thread this task is posted to.
     */
    public final void run()
    {
        owner.startSession();
    }
}
