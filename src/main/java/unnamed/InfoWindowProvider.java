/*
 * Supplies local views for a marker's info window and its contents.
 */
package unnamed;

import android.view.View;

public interface InfoWindowProvider
{
    View getInfoContents(final MarkerHandle marker);
    
    View getInfoWindow(final MarkerHandle marker);
}
