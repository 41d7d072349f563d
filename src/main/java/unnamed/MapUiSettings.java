/*
 * Holds the remote UI settings object that MapDelegate.getUiSettings caches.
 */
package unnamed;

public final class MapUiSettings
{
    public final UiSettingsRemote remote;
    
    MapUiSettings(final UiSettingsRemote delegate) {
        super();
        this.remote = delegate;
    }
}
