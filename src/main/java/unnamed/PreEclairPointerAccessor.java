package unnamed;

import android.view.MotionEvent;

/**
 * Single-pointer fallback: only index 0 is valid. getPointerId returns -1 for other indexes, while
 * the other methods throw.
 */
final class PreEclairPointerAccessor implements PointerEventReader {

	@Override
	public final int getPointerId(MotionEvent event, int pointerIndex) {
		return (pointerIndex == 0) ? 0 : -1;
	}

	@Override
	public final int getToolType(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
		}
		return 0;
	}

	@Override
	public final float getPressure(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
		}
		return event.getX();
	}

	@Override
	public final float getSize(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
		}
		return event.getY();
	}
}
