/*
 * Its boolean result is passed back to the remote map by MarkerClickAdapter.
 */
package unnamed;

public interface MarkerClickListener
{
    boolean onMarkerClick(final MarkerHandle marker);
}
