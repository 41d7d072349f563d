/*
 * Checks an int bit-state against a requested mask. Both checks first fold bits 0x40 or 0x80 into
 * 0x1 and bits 0x10 or 0x20 into 0x2, then keep only the low byte without 0x8. accepts wants
 * nothing left after that, and acceptsRange wants exactly the requested bits left.
 */
package unnamed;

final class MetaStateMatcher implements SelectionPredicate
{
    // Clears the side flags or the general flag that the requested state does not ask for.
    private static int excludeConflicting(int state, final int requested, final int general, final int left, final int right) {
        final boolean hasGeneral = (requested & general) != 0x0;
        int hasSide;
        if ((requested & (left | right)) != 0x0) {
            hasSide = 1;
        }
        else {
            hasSide = 0;
        }
        if (hasGeneral) {
            if (hasSide != 0) {
                throw new IllegalArgumentException("bad arguments");
            }
            state &= -1 - (left | right);
        }
        else if (hasSide != 0) {
            state &= -1 - general;
        }
        return state;
    }
    
    /**
     * Example: 0x40 becomes 0x41, 0x20 becomes 0x22, and 0x108 becomes 0.
     */
    private static int normalizeMetaState(int state) {
        if ((state & 0xC0) != 0x0) {
            state |= 0x1;
        }
        if ((state & 0x30) != 0x0) {
            state |= 0x2;
        }
        return state & 0xF7;
    }
    
    @Override
    public final boolean accepts(final int state) {
        // True only for states whose bits all lie outside 0xF7, such as 0, 0x8 or 0x100.
        return (normalizeMetaState(state) & 0xF7) == 0x0;
    }
    
    @Override
    public final boolean acceptsRange(final int state, final int requested) {
        // Example: state 0x80 with requested 0x40 normalizes to 0x81, the first pass clears 0x1
        // because a side bit is requested, and 0x80 != 0x40, so the result is false.
        return excludeConflicting(excludeConflicting(normalizeMetaState(state) & 0xF7, requested, 1, 64, 128), requested, 2, 16, 32) == requested;
    }
}
