package unnamed;

/**
 * The agent's table of locations ("t_location").
 */
final class LocationTable extends ContentTable
{
    public LocationTable(String providerName, String providerEvent)
    {
        super(providerName, providerEvent, "location");
    }
}
