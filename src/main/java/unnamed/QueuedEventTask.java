package unnamed;

import java.util.List;

/**
 * A runnable Object which records an event on the EventHandler.
 *
 */
final class QueuedEventTask implements Runnable
{
    /**
     * Holds the arguments from post time until run calls recordEvent on the handler thread; the
     * timestamp is set then.
     */
    final EventHandler owner;
    final EventType eventType;
    final String name;
    final List attributes;
    final boolean startNewSession;

    QueuedEventTask(EventHandler owner, EventType type, String eventName,
                    List attributeMap, boolean forceNewSession)
    {
        this.owner = owner;
        eventType = type;
        name = eventName;
        attributes = attributeMap;
        startNewSession = forceNewSession;
    }

    public final void run()
    {
        owner.recordEvent(eventType, name, attributes, startNewSession);
    }
}
