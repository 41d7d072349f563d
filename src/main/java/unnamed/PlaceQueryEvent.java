package unnamed;

final class PlaceQueryEvent extends ContentTable
{
    /**
     * Every instance passes "placeQuery" as the third constructor argument.
     */
    public PlaceQueryEvent(String providerName, String providerEvent)
    {
        super(providerName, providerEvent, "placeQuery");
    }
}
