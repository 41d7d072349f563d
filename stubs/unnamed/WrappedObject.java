// Stand-in for Google Play services client code (not served): an object passed across the remote boundary.
package unnamed;

import android.os.IInterface;

/**
 * An object wrapped for the remote side; ObjectWrappers wraps and unwraps it.
 */
public interface WrappedObject extends IInterface {
}
