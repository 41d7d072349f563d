// Stand-in for Google Play services client code (not served): a remote indoor building.
package unnamed;

import android.os.IInterface;

/**
 * A remote indoor building.
 */
public interface IndoorBuildingDelegate extends IInterface {
}
