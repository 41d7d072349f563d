package unnamed;

import android.view.MotionEvent;

/**
 * PointerEventReader that passes each call straight to the matching MotionEvent method. For
 * findPointerIndex the second argument is a pointer id; for the other three it is a pointer index.
 */
final class MotionPointerAccessor implements PointerEventReader {
    @Override
    public final int findPointerIndex(MotionEvent ev, int place) {
        return ev.findPointerIndex(place);
    }

    @Override
    public final int getPointerId(MotionEvent ev, int place) {
        return ev.getPointerId(place);
    }

    @Override
    public final float getX(MotionEvent ev, int place) {
        return ev.getX(place);
    }

    @Override
    public final float getY(MotionEvent ev, int place) {
        return ev.getY(place);
    }
}
