// Stand-in for Google Play services client code (not served): lifecycle of a created map or panorama view.
package unnamed;

import android.os.Bundle;

/**
 * The lifecycle calls a MapLifecycle forwards once its view exists.
 */
public interface MapViewLifecycle {

	void onCreate(Bundle savedState);

	void onResume();

	void onPause();
}
