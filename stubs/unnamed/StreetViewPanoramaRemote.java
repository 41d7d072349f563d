// Stand-in for Google Play services client code (not served): the remote Street View panorama.
package unnamed;

import android.os.IInterface;

/**
 * A remote Street View panorama.
 */
public interface StreetViewPanoramaRemote extends IInterface {
}
