package unnamed;

/**
 * Holds the remote UI settings. MapDelegate caches one instance per map.
 */
public final class MapUiSettings
{
    public final UiSettingsRemote delegate;
    
    MapUiSettings(final UiSettingsRemote delegate) {
        super();
        this.delegate = delegate;
    }
}
