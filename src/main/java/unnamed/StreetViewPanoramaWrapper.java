/*
 * Holds the remote panorama that StreetViewReadyForwarder delivers to callbacks, checked with
 * Checks.notNull on construction.
 */
package unnamed;

public final class StreetViewPanoramaWrapper
{
    private final StreetViewPanoramaRemote delegate;
    
    protected StreetViewPanoramaWrapper(final StreetViewPanoramaRemote delegate) {
        super();
        this.delegate = (StreetViewPanoramaRemote)Checks.notNull(delegate);
    }
}
