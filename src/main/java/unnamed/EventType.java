package unnamed;

public enum EventType
{
    
    /**
     * Each constant's toString is stored as the event's role.
     */
    CUSTOM_EVENT, SYSTEM_EVENT;
    private EventType()
    {

        
    }
}
