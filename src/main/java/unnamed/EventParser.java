package unnamed;

/**
 * The agent's table of events ("t_event").
 */
final class EventParser extends ContentTable
{
    public EventParser(String providerName, String providerEvent)
    {
        super(providerName, providerEvent, "event");
    }
}
