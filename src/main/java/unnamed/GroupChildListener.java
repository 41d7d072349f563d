/*
 * Relays a bus notification from the running child of a ProcessGroup into a call that starts the
 * next child.
 */
package unnamed;

final class GroupChildListener implements PropertyListener {
    GroupChildListener(ProcessGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void propertyChanged() {
        this.owner.advance();
    }

    final ProcessGroup owner;
}
