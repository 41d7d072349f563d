/*
 * Implements PointerEventReader over MotionEvent's single-pointer getters, treating pointer id 0
 * and pointer index 0 as the same pointer.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Single-pointer fallback: only pointer 0 is valid. findPointerIndex returns -1 for other ids, while
 * the other methods throw.
 */
final class PreEclairPointerAccessor implements PointerEventReader {

	@Override
	public final int findPointerIndex(MotionEvent event, int pointerId) {
		// Callers must check for -1 before passing the result to getX or getY, which throw on it.
		return (pointerId == 0) ? 0 : -1;
	}

	@Override
	public final int getPointerId(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
		}
		return 0;
	}

	@Override
	public final float getX(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
		}
		// Index 0 reads the event's primary coordinates through the no-argument getter.
		return event.getX();
	}

	@Override
	public final float getY(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
		}
		return event.getY();
	}
}
