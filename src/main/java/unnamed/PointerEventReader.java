/*
 * Reads a pointer's index, id and x and y coordinates from a MotionEvent, each looked up by a
 * cacheIndex argument, so callers can switch between implementations.
 */
package unnamed;

import android.view.MotionEvent;

interface PointerEventReader {
  public int findPointerIndex(final MotionEvent motionEvent, final int cacheIndex);

  public int getPointerId(final MotionEvent motionEvent, final int cacheIndex);

  public float getX(final MotionEvent motionEvent, final int cacheIndex);

  public float getY(final MotionEvent motionEvent, final int cacheIndex);
}
