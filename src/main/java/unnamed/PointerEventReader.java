package unnamed;

import android.view.MotionEvent;

/**
 * Reads per-pointer fields of a MotionEvent for the pointer at cacheIndex.
 */
interface PointerEventReader {
  public int getPointerId(final MotionEvent motionEvent, final int cacheIndex);

  public int getToolType(final MotionEvent motionEvent, final int cacheIndex);

  public float getPressure(final MotionEvent motionEvent, final int cacheIndex);

  public float getSize(final MotionEvent motionEvent, final int cacheIndex);
}
