/*
 * Receives the remote panorama-ready callback and passes a new StreetViewPanoramaWrapper to the
 * local StreetViewReadyCallback. StreetViewFragmentDelegate creates one for each
 * getStreetViewPanoramaAsync request.
 */
package unnamed;

final class StreetViewReadyForwarder extends OnStreetViewPanoramaReadyCallbackStub
{
    final StreetViewFragmentDelegate streetView;
    final StreetViewReadyCallback callback;
    
    StreetViewReadyForwarder(final StreetViewFragmentDelegate streetView, final StreetViewReadyCallback callback) {
        super();
        this.streetView = streetView;
        this.callback = callback;
    }
    
    @Override
    public final void onStreetViewPanoramaReady(final StreetViewPanoramaRemote panorama) {
        // the wrapper is created and handed to the callback
        this.callback.onStreetViewPanoramaReady(new StreetViewPanoramaWrapper(panorama));
    }
}
