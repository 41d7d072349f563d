/*
 * Receives a MarkerHandle for the marker whose info window was clicked.
 */
package unnamed;

public interface InfoWindowClickListener
{
    void onInfoWindowClick(final MarkerHandle marker);
}
