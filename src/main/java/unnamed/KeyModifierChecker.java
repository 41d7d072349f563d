/*
 * Implements SelectionPredicate by treating the code argument as an Android key meta state.
 * acceptsRange requires exactly the given modifiers, and accepts requires none.
 */
package unnamed;

import android.view.KeyEvent;

final class KeyModifierChecker implements SelectionPredicate {
    @Override
    public final boolean acceptsRange(int code, int modifiers) {
        return KeyEvent.metaStateHasModifiers(code, modifiers);
    }

    @Override
    public final boolean accepts(int code) {
        return KeyEvent.metaStateHasNoModifiers(code);
    }
}
