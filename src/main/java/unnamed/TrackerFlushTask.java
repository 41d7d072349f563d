package unnamed;

/**
 * A one-shot Runnable which tells the SensorGatherer to flush received data.
 *
 */
final class TrackerFlushTask implements Runnable
{
    final SensorGatherer owner;

    TrackerFlushTask(SensorGatherer owner)
    {
        this.owner = owner;
    }

    /**
     * Drains queued events before clearing the collecting flag on the owner.
     */
    public final void run()
    {
        SensorGatherer.drainEvents(owner);
        SensorGatherer.setCollecting(owner, false);
    }
}
